/*
 * Exercises volume messages against an attached mini storage in the shared test program: creating
 * data, root, cache and memory volumes, syncing size, locating replicas, several kinds of delete,
 * resize, ZBox transfer, template size estimation and image caches. Each test stores records,
 * sends messages straight to the storage service, then checks the replies, the replication and
 * host-ref rows, and the per-host counts of agent calls. volume() and instantiate() are helpers
 * that the package's other test classes also use to get a replicated volume. Capacity checks read
 * a host's available capacity before and after an operation and compare the two.
 */
package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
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

/** Volumes (and their resize) on an attached mini storage. */
public class MiniStorageVolumeTest extends MiniStorageTestBase {
    /**
     * Bytes in one gibibyte, 1073741824; every volume and image size here is a multiple or a half
     * of it.
     */
    private static final long GiB = 1024L * 1024 * 1024;

    /** A data volume record, not made yet. */
    static VolumeInventory volume(String ps, long size) throws Exception {
        // Stored as NotInstantiated with no install path; the inventory is read back from the
        // database, so it reflects the row exactly as stored.
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "data", "primaryStorageUuid", ps,
                "size", String.valueOf(size), "type", "Data", "status", "NotInstantiated", "format", "qcow2");
        return VolumeInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(v, VolumeVO.class));
    }

    /**
     * Sends the create straight to the service with the given host as destination, fails the test
     * with the reply's error unless it succeeds, and returns the reply's volume, which carries the
     * install path the storage chose.
     */
    static VolumeInventory instantiate(String ps, VolumeInventory vol, String host) throws Exception {
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(host, HostVO.class)));
        InstantiateVolumeOnPrimaryStorageReply r = (InstantiateVolumeOnPrimaryStorageReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        return r.getVolume();
    }

    /** The storage recorded the volume's replicas on the host and its peer, with one replication port. */
    private static void assertOnePortOnBothHosts(String volumeUuid, String[] s) {
        // Exactly two rows are expected, one per replica host; the rows may come back in either
        // order, so the hosts are compared as sets.
        List<Object> rows = query("select r.hostUuid, r.port from MiniStorageResourceReplicationVO r where r.resourceUuid = :v", "v", volumeUuid);
        assertEquals(2, rows.size());
        // Both rows must carry the same port, and it must not be null.
        Object[] a = (Object[]) rows.get(0), b = (Object[]) rows.get(1);
        assertEquals(new HashSet<>(Arrays.asList(s[2], s[3])), new HashSet<>(Arrays.asList(a[0], b[0])));
        assertNotNull(a[1]);
        assertEquals(a[1], b[1]);
    }

    /**
     * Reads a single host's available capacity on the storage from its ref row; get(0) throws if
     * that host has no ref to the storage.
     */
    private static long hostAvailable(String ps, String host) {
        return (Long) query("select r.availableCapacity from MiniStorageHostRefVO r where r.primaryStorageUuid = :ps and r.hostUuid = :h",
                "ps", ps, "h", host).get(0);
    }

    @Test
    public void instantiateSyncLocateAndDelete() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdf");
        // Read before the volume exists, so the later checks can show the reservation and its
        // release.
        long before = hostAvailable(s[0], s[2]);
        VolumeInventory vol = instantiate(s[0], volume(s[0], GiB), s[2]);
        assertEquals("mini://" + s[0] + "/" + vol.getUuid(), vol.getInstallPath());
        assertEquals("qcow2", vol.getFormat());
        assertEquals(1, calls("/ministorage/volume/createempty", s[2]));
        // A 1 GiB volume made on s[2] lowers that host's available capacity by exactly 1073741824
        // bytes.
        assertEquals(before - GiB, hostAvailable(s[0], s[2]));
        assertOnePortOnBothHosts(vol.getUuid(), s);

        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(s[0]);
        sync.setVolumeUuid(vol.getUuid());
        sync.setInstallPath(vol.getInstallPath());
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) call(sync);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        // The synced size is the 1 GiB the volume was created with.
        assertEquals(GiB, sr.getSize());

        GetPrimaryStorageResourceLocationMsg loc = new GetPrimaryStorageResourceLocationMsg();
        loc.setPrimaryStorageUuid(s[0]);
        loc.setResourceUuid(vol.getUuid());
        GetPrimaryStorageResourceLocationReply lr = (GetPrimaryStorageResourceLocationReply) call(loc);
        // Both replica hosts are reported as locations.
        assertEquals(2, lr.getHostUuids().size());

        GetHostAccessibleVolumeMsg acc = new GetHostAccessibleVolumeMsg();
        acc.setPrimaryStorageUuid(s[0]);
        acc.setHostUuid(s[3]);
        // s[3] was not the destination, yet it holds a replica, so the volume is listed as
        // accessible from it.
        assertEquals(Arrays.asList(vol.getUuid()), ((GetHostAccessibleVolumeReply) call(acc)).getVolumeUuids());

        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(s[0]);
        // The delete names s[2] only, so the agent call and the capacity release happen on that
        // host alone.
        del.setHostUuid(s[2]);
        del.setVolume(vol);
        MessageReply dr = call(del);
        assertTrue(String.valueOf(dr.getError()), dr.isSuccess());
        assertEquals(1, calls("/ministorage/bits/delete", s[2]));
        // The capacity is back to its value before creation, and only the replica row on s[3] is
        // left.
        assertEquals(before, hostAvailable(s[0], s[2]));
        List<Object> left = query("select r.hostUuid from MiniStorageResourceReplicationVO r where r.resourceUuid = :v", "v", vol.getUuid());
        assertEquals(Arrays.asList(s[3]), left);
    }

    /** A create that fails (more than the host holds) leaves no replica record on either host. */
    @Test
    public void failedCreateLeavesNoRecord() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdae");
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        // 1024 * 1024 * GiB is 2^50 bytes, one pebibyte, far more than the host holds, so the
        // create must fail.
        msg.setVolume(volume(s[0], 1024 * 1024 * GiB));
        msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(s[2], HostVO.class)));
        assertFalse(call(msg).isSuccess());
        // The query is keyed by the volume uuid and not by host, so a row left on either host
        // would fail the check.
        assertTrue(query("select r.hostUuid from MiniStorageResourceReplicationVO r where r.resourceUuid = :v", "v", msg.getVolume().getUuid()).isEmpty());
    }

    /** The one-host delete runs on that host only, so it goes on while the peer host is down. */
    @Test
    public void deleteOnOneHostWhileThePeerIsDown() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdq");
        VolumeInventory vol = instantiate(s[0], volume(s[0], GiB), s[2]);
        org.fenlario.header.host.ShutdownHostMsg down = new org.fenlario.header.host.ShutdownHostMsg();
        down.setUuid(s[3]);
        down.setServiceId("host");
        // s[3], the peer, is down before the delete is sent.
        assertTrue(call(down).isSuccess());

        DeleteVolumeOnPrimaryStorageHostMsg del = new DeleteVolumeOnPrimaryStorageHostMsg();
        del.setPrimaryStorageUuid(s[0]);
        del.setHostUuid(s[2]);
        del.setVolume(vol);
        // Routes this host-level message to the primary storage service for s[0]; none of the
        // other messages here are given this step before call sends them.
        launcher().getContext().getBean(org.fenlario.core.cloudbus.CloudBus.class).makeTargetServiceIdByResourceUuid(del, "storage.primary", s[0]);
        MessageReply r = call(del);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(1, calls("/ministorage/bits/delete", s[2]));
        // Only s[2]'s replica row is removed; the row for the down peer s[3] stays.
        assertEquals(Arrays.asList(s[3]), query("select r.hostUuid from MiniStorageResourceReplicationVO r where r.resourceUuid = :v", "v", vol.getUuid()));
    }

    /** A delete that names no host (here of a volume whose record is already gone) runs on every host holding a replica. */
    @Test
    public void deleteWithoutHostOnEveryReplicaHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz");
        VolumeInventory vol = instantiate(s[0], volume(s[0], GiB), s[2]);
        // With the volume row removed, only the replica records still show which hosts hold the
        // volume.
        launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).removeByPrimaryKey(vol.getUuid(), VolumeVO.class);
        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(s[0]);
        // No host is set on this delete, unlike the one in instantiateSyncLocateAndDelete.
        del.setVolume(vol);
        MessageReply r = call(del);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(1, calls("/ministorage/bits/delete", s[2]));
        assertEquals(1, calls("/ministorage/bits/delete", s[3]));
    }

    @Test
    public void deleteBitsOnOneHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdh");
        // This time the volume is 2 GiB and is made with s[3] as its destination.
        VolumeInventory vol = instantiate(s[0], volume(s[0], 2 * GiB), s[3]);
        DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setBitsUuid(vol.getUuid());
        // The bits are named by uuid, type "VolumeVO" and install path, and the delete names s[3].
        msg.setBitsType("VolumeVO");
        msg.setInstallPath(vol.getInstallPath());
        msg.setHostUuid(s[3]);
        msg.setHypervisorType("KVM");
        assertTrue(call(msg).isSuccess());
        assertEquals(1, calls("/ministorage/bits/delete", s[3]));
    }

    /** A volume with no replica record takes a transient volume's bits: no ports to swap, the overwrite goes on. */
    @Test
    public void overwriteVolumeWithoutReplicaRecord() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdaf");
        org.fenlario.header.volume.OverwriteVolumeMsg msg = new org.fenlario.header.volume.OverwriteVolumeMsg();
        // The origin volume is only stored, never instantiated, so it has no replica record; the
        // transient volume has replicas on both hosts.
        msg.setOriginVolume(volume(s[0], GiB));
        msg.setTransientVolume(instantiate(s[0], volume(s[0], GiB), s[2]));
        // Sent to the "volume" service rather than to the primary storage.
        msg.setServiceId("volume");
        MessageReply r = call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
    }

    /** The growth is reserved on the first replica host and the volume grown there. */
    @Test
    public void resizeVolume() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdi");
        VolumeInventory vol = instantiate(s[0], volume(s[0], GiB), s[2]);
        // Both capacities are read after creation, so the drop checked below counts only the
        // growth.
        long before2 = hostAvailable(s[0], s[2]);
        long before3 = hostAvailable(s[0], s[3]);
        ResizeVolumeOnPrimaryStorageMsg msg = new ResizeVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolume(vol);
        // Growing from 1 GiB to 3 GiB needs 2 GiB more, which is the amount reserved.
        msg.setSize(3 * GiB);
        MessageReply r = call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // the volume has two replicas, so neither is told it is single
        assertEquals(1, calls("/ministorage/volume/active", s[2], "\"single\":false"));
        assertEquals(1, calls("/ministorage/volume/active", s[3], "\"single\":false"));
        // grown on one replica host (the first the placement manager lists), with its replication; the growth is reserved there
        String target = calls("/ministorage/volume/resize", s[2]) == 1 ? s[2] : s[3];
        assertEquals(1, calls("/ministorage/volume/resize", target, "\"skipReplication\":false"));
        // Worked example: if the target is s[2] with available capacity A before the resize, it
        // must now be A - 2147483648.
        assertEquals((target.equals(s[2]) ? before2 : before3) - 2 * GiB, hostAvailable(s[0], target));
    }

    /** The volume's bits go to a ZBox and come back, from one of its hosts, and the upload leaves the host's ref as it was. */
    @Test
    public void zboxUploadAndDownload() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdo");
        VolumeInventory vol = instantiate(s[0], volume(s[0], GiB), s[2]);
        // The upload is sent to s[3], the peer rather than the host the volume was made on.
        org.fenlario.zbox.UploadBitsToZBoxMsg up = new org.fenlario.zbox.UploadBitsToZBoxMsg();
        up.setPrimaryStorageUuid(s[0]);
        up.setHostUuid(s[3]);
        up.setSrcInstallPath(vol.getInstallPath());
        up.setDstInstallPath("/zbox/" + vol.getUuid());
        MessageReply ur = call(up);
        assertTrue(String.valueOf(ur.getError()), ur.isSuccess());
        assertEquals(1, calls("/ministorage/filesystem/upload", s[3]));
        // the host's ref to the storage is back to the status it had
        assertEquals(Arrays.asList("Connected"), query("select r.status from MiniStorageHostRefVO r where r.primaryStorageUuid = :ps and r.hostUuid = :h",
                "ps", s[0], "h", s[3]).stream().map(String::valueOf).collect(java.util.stream.Collectors.toList()));

        org.fenlario.zbox.DownloadBitsFromZBoxMsg down = new org.fenlario.zbox.DownloadBitsFromZBoxMsg();
        down.setPrimaryStorageUuid(s[0]);
        down.setHostUuid(s[3]);
        down.setVolumeUuid(vol.getUuid());
        down.setSrcInstallPath("/zbox/" + vol.getUuid());
        // The download writes back to the volume's own install path from the ZBox path the upload
        // used.
        down.setDstInstallPath(vol.getInstallPath());
        down.setZboxAddress("127.0.0.5");
        MessageReply dr = call(down);
        assertTrue(String.valueOf(dr.getError()), dr.isSuccess());
        assertEquals(1, calls("/ministorage/filesystem/download", s[3]));
    }

    /** A template of the volume is estimated at the volume's size, read on a replica host. */
    @Test
    public void estimateTemplateSize() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdp");
        // A 3 GiB volume; the estimate must come back as exactly its size.
        VolumeInventory vol = instantiate(s[0], volume(s[0], 3 * GiB), s[2]);
        org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg msg = new org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolumeUuid(vol.getUuid());
        msg.setInstallPath(vol.getInstallPath());
        org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply r = (org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(3 * GiB, r.getSize());
    }

    /** A root volume from a template (downloaded to the host's cache first), then re-initialized on both replicas. */
    @Test
    public void rootVolumeFromTemplateAndReInit() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdr");
        // A 1 GiB root template on an image-store backup storage.
        String img = store("org.fenlario.header.image.ImageVO", "uuid", Platform.getUuid(), "name", "centos", "format", "qcow2",
                "mediaType", "RootVolumeTemplate", "size", String.valueOf(GiB));
        String bs = store("org.fenlario.header.storage.backup.BackupStorageVO", "uuid", Platform.getUuid(), "name", "store",
                "type", "ImageStoreBackupStorage", "url", "/store");
        VolumeInventory root = volume(s[0], GiB);
        // The root image uuid is set by an update after the row is stored, so the volume is read
        // again to carry it in its inventory.
        org.fenlario.core.db.SQL.New("update VolumeVO v set v.rootImageUuid = :img where v.uuid = :v").param("img", img).param("v", root.getUuid()).execute();
        root = VolumeInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(root.getUuid(), VolumeVO.class));
        org.fenlario.header.vm.VmInstanceSpec.ImageSpec spec = new org.fenlario.header.vm.VmInstanceSpec.ImageSpec();
        spec.setInventory(org.fenlario.header.image.ImageInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class)
                .findByUuid(img, org.fenlario.header.image.ImageVO.class)));
        org.fenlario.header.image.ImageBackupStorageRefInventory ref = new org.fenlario.header.image.ImageBackupStorageRefInventory();
        ref.setImageUuid(img);
        ref.setBackupStorageUuid(bs);
        ref.setInstallPath("zstore://store/" + img);
        spec.setSelectedBackupStorage(ref);
        // A file record of half a GiB at the template's zstore install path, so the backup storage
        // has something to serve for the download.
        store("org.fenlario.standin.ImageStoreFileVO", "backupStorageUuid", bs, "installPath", ref.getInstallPath(), "size", String.valueOf(GiB / 2));

        org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolume(root);
        msg.setTemplateSpec(spec);
        msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(s[2], HostVO.class)));
        InstantiateVolumeOnPrimaryStorageReply r = (InstantiateVolumeOnPrimaryStorageReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The template is downloaded once to s[2] and the root volume is created there from it.
        assertEquals(1, calls("/ministorage/imagestore/download", s[2]));
        assertEquals(1, calls("/ministorage/createrootvolume", s[2]));
        // each replica is reverted from the template's cache on its host: host-2 pulls the template too
        org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg2 = new org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
        msg2.setPrimaryStorageUuid(s[0]);
        // A second root volume of the same template is made on s[3], so that host also has the
        // template in its cache before the re-init.
        msg2.setVolume(volume(s[0], GiB));
        msg2.setTemplateSpec(spec);
        msg2.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(s[3], HostVO.class)));
        assertTrue(((MessageReply) call(msg2)).isSuccess());

        org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg re = new org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageMsg();
        re.setPrimaryStorageUuid(s[0]);
        // The re-init acts on the first root volume, the one made with s[2] as destination.
        re.setVolume(r.getVolume());
        org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply rr = (org.fenlario.header.storage.primary.ReInitRootVolumeFromTemplateOnPrimaryStorageReply) call(re);
        assertTrue(String.valueOf(rr.getError()), rr.isSuccess());
        // both replicas are reverted to the one new path the reply reports
        assertTrue(rr.getNewVolumeInstallPath().startsWith("mini://" + s[0] + "/"));
        // The agent's command must contain the exact new path the reply reports; the same check
        // runs on both hosts.
        assertEquals(1, calls("/ministorage/volume/revertfromsnapshot", s[2], "\"installPath\":\"" + rr.getNewVolumeInstallPath() + "\""));
        assertEquals(1, calls("/ministorage/volume/revertfromsnapshot", s[3], "\"installPath\":\"" + rr.getNewVolumeInstallPath() + "\""));
    }

    /** A second root volume of an image whose cache the host already has is created from that cache. */
    @Test
    public void rootVolumeFromExistingImageCache() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdag");
        String img = store("org.fenlario.header.image.ImageVO", "uuid", Platform.getUuid(), "name", "centos", "format", "qcow2",
                "mediaType", "RootVolumeTemplate", "size", String.valueOf(GiB));
        String bs = store("org.fenlario.header.storage.backup.BackupStorageVO", "uuid", Platform.getUuid(), "name", "store",
                "type", "ImageStoreBackupStorage", "url", "/store");
        org.fenlario.header.vm.VmInstanceSpec.ImageSpec spec = new org.fenlario.header.vm.VmInstanceSpec.ImageSpec();
        spec.setInventory(org.fenlario.header.image.ImageInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class)
                .findByUuid(img, org.fenlario.header.image.ImageVO.class)));
        org.fenlario.header.image.ImageBackupStorageRefInventory ref = new org.fenlario.header.image.ImageBackupStorageRefInventory();
        ref.setImageUuid(img);
        ref.setBackupStorageUuid(bs);
        ref.setInstallPath("zstore://store/" + img);
        spec.setSelectedBackupStorage(ref);
        store("org.fenlario.standin.ImageStoreFileVO", "backupStorageUuid", bs, "installPath", ref.getInstallPath(), "size", String.valueOf(GiB / 2));
        // The cache path has the same form as a volume install path, with the image uuid in place
        // of the volume's.
        String cachePath = "mini://" + s[0] + "/" + img;
        // Two root volumes of one image, both on s[2]; the cache record is stored only after the
        // first succeeds, so only the second can find it.
        for (int i = 0; i < 2; i++) {
            org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg();
            msg.setPrimaryStorageUuid(s[0]);
            msg.setVolume(volume(s[0], GiB));
            msg.setTemplateSpec(spec);
            msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(s[2], HostVO.class)));
            MessageReply r = call(msg);
            assertTrue(String.valueOf(r.getError()), r.isSuccess());
            if (i == 0) {
                // the image's cache on the host, recorded as the host keeps its image caches
                org.fenlario.header.storage.primary.ImageCacheVO cache = new org.fenlario.header.storage.primary.ImageCacheVO();
                cache.setPrimaryStorageUuid(s[0]);
                cache.setImageUuid(img);
                cache.setInstallUrl("file://" + cachePath + ";hostUuid://" + s[2]);
                launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).persist(cache);
            }
        }
        // downloaded once; both volumes are created from the cache
        assertEquals(1, calls("/ministorage/imagestore/download", s[2]));
        // Both createrootvolume commands must name the same cache path as their template source.
        assertEquals(2, calls("/ministorage/createrootvolume", s[2], "\"templatePathInCache\":\"" + cachePath + "\""));
    }

    /** A data volume downloaded on a host; the reply tells its install path and format. */
    @Test
    public void downloadDataVolume() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdaa");
        // The volume is only stored; the download is what makes it on the storage.
        VolumeInventory vol = volume(s[0], GiB);
        // The image is built in memory and not stored, with a new uuid, qcow2 format and a size of
        // 1 GiB.
        org.fenlario.header.image.ImageInventory image = new org.fenlario.header.image.ImageInventory();
        image.setUuid(Platform.getUuid());
        image.setFormat("qcow2");
        image.setSize(GiB);
        org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolumeUuid(vol.getUuid());
        msg.setHostUuid(s[2]);
        msg.setImage(image);
        org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply r = (org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("mini://" + s[0] + "/" + vol.getUuid(), r.getInstallPath());
        assertEquals("qcow2", r.getFormat());
        // The download leaves the same two replica rows sharing one port as a plain create.
        assertOnePortOnBothHosts(vol.getUuid(), s);
        // the install path asked for before a download is the one the download uses
        org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg path = new org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg();
        path.setPrimaryStorageUuid(s[0]);
        path.setVolumeUuid(vol.getUuid());
        path.setImage(image);
        // The path asked for after the download must equal the path the download reported.
        assertEquals(r.getInstallPath(), ((org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply) call(path)).getInstallPath());
    }

    /** An image cache and a template made from a volume; then the cache deleted on a host. */
    @Test
    public void imageCacheAndTemplateFromVolume() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdt");
        VolumeInventory vol = instantiate(s[0], volume(s[0], GiB), s[2]);
        String img = store("org.fenlario.header.image.ImageVO", "uuid", Platform.getUuid(), "name", "tpl", "format", "qcow2",
                "mediaType", "RootVolumeTemplate", "size", String.valueOf(GiB));
        String bs = store("org.fenlario.header.storage.backup.BackupStorageVO", "uuid", Platform.getUuid(), "name", "store",
                "type", "ImageStoreBackupStorage", "url", "/store");
        org.fenlario.header.image.ImageInventory image = org.fenlario.header.image.ImageInventory.valueOf(
                launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(img, org.fenlario.header.image.ImageVO.class));

        org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg cache = new org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg();
        cache.setPrimaryStorageUuid(s[0]);
        cache.setVolumeInventory(vol);
        cache.setImageInventory(image);
        // The volume has replicas on both hosts, so the cache download may be sent to one of them
        // or to both.
        assertTrue(call(cache).isSuccess());
        // the replica hosts are tried together (While.all) until one succeeds, so one or both may be called
        assertTrue(calls("/ministorage/imagecache/download", s[2]) + calls("/ministorage/imagecache/download", s[3]) >= 1);

        org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg tpl = new org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg();
        tpl.setPrimaryStorageUuid(s[0]);
        tpl.setVolumeInventory(vol);
        tpl.setImageInventory(image);
        tpl.setBackupStorageUuids(Arrays.asList(bs));
        org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply tr = (org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply) call(tpl);
        assertTrue(String.valueOf(tr.getError()), tr.isSuccess());
        assertEquals("qcow2", tr.getFormat());
        // The template is made on one replica host; the same host must upload it to the image
        // store.
        String host = calls("/ministorage/createtemplatefromvolume", s[2]) == 1 ? s[2] : s[3];
        assertEquals(1, calls("/ministorage/imagestore/upload", host));

        MiniStorageDeleteImageCacheOnPrimaryStorageMsg del = new MiniStorageDeleteImageCacheOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(s[0]);
        del.setImageUuid(img);
        del.setInstallPath("mini://" + s[0] + "/" + img);
        del.setHostUuid(s[2]);
        // the template's temporary copy, at the same path, may have been deleted on this host already
        long deletes = calls("/ministorage/bits/delete", s[2], del.getInstallPath());
        assertTrue(call(del).isSuccess());
        // Exactly one more delete at that path must reach s[2].
        assertEquals(deletes + 1, calls("/ministorage/bits/delete", s[2], del.getInstallPath()));
    }

    /** A cache volume is made as a cache volume on its host, not as a replicated volume. */
    @Test
    public void cacheVolume() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdu");
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "cache", "primaryStorageUuid", s[0],
                "size", String.valueOf(GiB), "type", "Cache", "status", "NotInstantiated", "format", "qcow2");
        VolumeInventory vol = VolumeInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(v, VolumeVO.class));
        instantiate(s[0], vol, s[3]);
        // The create goes through the cachevolume path on s[3] and never through the replicated
        // volume path.
        assertEquals(1, calls("/ministorage/cachevolume/createempty", s[3]));
        assertEquals(0, calls("/ministorage/volume/createempty", s[3]));
    }

    /** Nothing is made on the host for a memory volume; the volume comes back as sent. */
    @Test
    public void memoryVolume() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdab");
        // Stored with type "Memory"; it goes through a separate instantiate message.
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "memory", "primaryStorageUuid", s[0],
                "size", String.valueOf(GiB), "type", "Memory", "status", "NotInstantiated", "format", "qcow2");
        org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setVolume(VolumeInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(v, VolumeVO.class)));
        msg.setDestHost(HostInventory.valueOf(launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).findByUuid(s[2], HostVO.class)));
        InstantiateVolumeOnPrimaryStorageReply r = (InstantiateVolumeOnPrimaryStorageReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(v, r.getVolume().getUuid());
        // Neither create path is called on the destination host for a memory volume.
        assertEquals(0, calls("/ministorage/volume/createempty", s[2]) + calls("/ministorage/cachevolume/createempty", s[2]));
    }
}
