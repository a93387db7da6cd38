package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetHostAccessibleVolumeMsg;
import org.fenlario.header.storage.primary.GetHostAccessibleVolumeReply;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationMsg;
import org.fenlario.header.storage.primary.GetPrimaryStorageResourceLocationReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.junit.Test;

/** Job 3 (volumes) and job 7 (resize) on an attached mini storage. */
public class MiniStorageVolumeTest extends MiniStorageTestBase {
    private static final long GiB = 1024L * 1024 * 1024;

    /** A data volume record with its replicas on both hosts (what the allocation step records). */
    private static VolumeInventory volume(String ps, String[] hosts, long size) throws Exception {
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "data", "primaryStorageUuid", ps,
                "size", String.valueOf(size), "type", "Data", "status", "NotInstantiated", "format", "qcow2");
        for (String h : hosts) {
            store("org.fenlario.storage.primary.ministorage.MiniStorageResourceReplicationVO", "uuid", Platform.getUuid(), "resourceUuid", v,
                    "hostUuid", h, "primaryStorageUuid", ps, "type", "VolumeVO", "role", "Secondary", "state", "Enabled", "size", "0");
        }
        return VolumeInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(v, VolumeVO.class));
    }

    private static VolumeInventory instantiate(String ps, VolumeInventory vol, String host) throws Exception {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(host, HostVO.class)));
        InstantiateVolumeOnPrimaryStorageReply r = (InstantiateVolumeOnPrimaryStorageReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        return r.getVolume();
    }

    private static long hostAvailable(String ps, String host) {
        return (Long) query("select r.availableCapacity from MiniStorageHostRefVO r where r.primaryStorageUuid = :ps and r.hostUuid = :h",
                "ps", ps, "h", host).get(0);
    }

    @Test
    public void instantiateSyncLocateAndDelete() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdf");
        long before = hostAvailable(s[0], s[2]);
        VolumeInventory vol = instantiate(s[0], volume(s[0], new String[]{s[2], s[3]}, GiB), s[2]);
        assertEquals("mini://" + s[0] + "/" + vol.getUuid(), vol.getInstallPath());
        assertEquals(1, calls("/ministorage/volume/createempty", s[2]));
        assertEquals(before - GiB, hostAvailable(s[0], s[2]));

        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(s[0]);
        sync.setVolumeUuid(vol.getUuid());
        sync.setInstallPath(vol.getInstallPath());
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) call(sync);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        assertEquals(GiB, sr.getSize());

        GetPrimaryStorageResourceLocationMsg loc = new GetPrimaryStorageResourceLocationMsg();
        loc.setPrimaryStorageUuid(s[0]);
        loc.setResourceUuid(vol.getUuid());
        GetPrimaryStorageResourceLocationReply lr = (GetPrimaryStorageResourceLocationReply) call(loc);
        assertEquals(2, lr.getHostUuids().size());

        GetHostAccessibleVolumeMsg acc = new GetHostAccessibleVolumeMsg();
        acc.setPrimaryStorageUuid(s[0]);
        acc.setHostUuid(s[3]);
        assertEquals(Arrays.asList(vol.getUuid()), ((GetHostAccessibleVolumeReply) call(acc)).getVolumeUuids());

        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(s[0]);
        del.setHostUuid(s[2]);
        del.setVolume(vol);
        MessageReply dr = call(del);
        assertTrue(String.valueOf(dr.getError()), dr.isSuccess());
        assertEquals(1, calls("/ministorage/bits/delete", s[2]));
        assertEquals(before, hostAvailable(s[0], s[2]));
        List<Object> left = query("select r.hostUuid from MiniStorageResourceReplicationVO r where r.resourceUuid = :v", "v", vol.getUuid());
        assertEquals(Arrays.asList(s[3]), left);
    }

    /** updateResourceRefVO: a volume with no replica record on the host cannot be instantiated there. */
    @Test
    public void instantiateFailsWithoutReplicaOnHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdg");
        VolumeInventory vol = volume(s[0], new String[]{s[3]}, GiB);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolume(vol);
        msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(s[2], HostVO.class)));
        MessageReply r = call(msg);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("cannot find resource"));
        assertEquals(0, calls("/ministorage/volume/createempty", s[2]));
    }

    @Test
    public void deleteBitsOnOneHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdh");
        VolumeInventory vol = instantiate(s[0], volume(s[0], new String[]{s[2], s[3]}, 2 * GiB), s[3]);
        DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setBitsUuid(vol.getUuid());
        msg.setBitsType("VolumeVO");
        msg.setInstallPath(vol.getInstallPath());
        msg.setHostUuid(s[3]);
        msg.setHypervisorType("KVM");
        assertTrue(call(msg).isSuccess());
        assertEquals(1, calls("/ministorage/bits/delete", s[3]));
    }

    /** Job 7: the growth is reserved on the first replica host and the volume grown there. */
    @Test
    public void resizeVolume() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdi");
        VolumeInventory vol = instantiate(s[0], volume(s[0], new String[]{s[2], s[3]}, GiB), s[2]);
        long before2 = hostAvailable(s[0], s[2]);
        long before3 = hostAvailable(s[0], s[3]);
        ResizeVolumeOnPrimaryStorageMsg msg = new ResizeVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolume(vol);
        msg.setSize(3 * GiB);
        MessageReply r = call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(1, calls("/ministorage/volume/active", s[2]));
        assertEquals(1, calls("/ministorage/volume/active", s[3]));
        // grown on one replica host (the first the placement manager lists); the growth is reserved there
        String target = calls("/ministorage/volume/resize", s[2]) == 1 ? s[2] : s[3];
        assertEquals(1, calls("/ministorage/volume/resize", target));
        assertEquals((target.equals(s[2]) ? before2 : before3) - 2 * GiB, hostAvailable(s[0], target));
    }
}
