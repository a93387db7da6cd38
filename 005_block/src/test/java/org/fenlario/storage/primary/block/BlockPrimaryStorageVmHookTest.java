/*
 * Tests the block primary storage's hooks that run inside other services' flows: a volume resize,
 * a VM start, a data volume detach, a VM stop and a volume overwrite. Each test sends the message
 * a service would receive and checks what reached the array and the host through the calls the
 * fixture records by API path. These are mostly counts taken before and after, so calls made by
 * other tests do not disturb them. Setup adds storage hook-ps1 with its array at port 9501 and
 * gives volume hook-v1 a 1 GiB LUN, which the VM test later uses as its root volume. Volume
 * records are stored by hand where a test needs a volume tied to a storage or a VM.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.OverwriteVolumeMsg;
import org.fenlario.header.volume.ResizeVolumeMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The factory's hooks before the host resizes a volume, before a VM's resources are
 * instantiated and after a VM's volume took another volume's bits (the host calls its extension points).
 */
public class BlockPrimaryStorageVmHookTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "hook-ps1", 9501);
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("hook-v1");
        // 1L << 30 is 1073741824 bytes, 1 GiB.
        vol.setSize(1L << 30);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("hook-ps1");
        msg.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    /** The host's volume service resizes the volume: its resize hooks run first. */
    private static MessageReply resize(String volUuid, long size) throws Exception {
        ResizeVolumeMsg msg = new ResizeVolumeMsg();
        msg.setVolumeUuid(volUuid);
        msg.setSize(size);
        // The service id sends the resize to the volume service rather than straight to the
        // primary storage, so the resize hooks are part of what is tested.
        msg.setServiceId("volume");
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void beforeResizeGrowsTheLunOnTheArray() throws Exception {
        // hook-v3 gets both a LUN and a volume record holding its install path before it is
        // resized.
        storeVolume("hook-v3", 1L << 30);
        int before = BlockStorageFixture.callsOf("/xstor/api/lun/resize").size();
        // Grows the volume from 1 GiB to 3L << 30, which is 3221225472 bytes.
        MessageReply done = resize("hook-v3", 3L << 30);
        assertTrue(String.valueOf(done.getError()), done.isSuccess());
        // the hook grows the LUN, then the storage's own resize finds it at that size
        assertEquals(before + 2, BlockStorageFixture.callsOf("/xstor/api/lun/resize").size());
        // Index before is the first resize call this test caused, the hook's, and it already asks
        // for the full 3221225472 bytes.
        Map cmd = (Map) BlockStorageFixture.callsOf("/xstor/api/lun/resize").get(before).get("cmd");
        assertEquals(3L << 30, ((Number) cmd.get("size")).longValue());

        // a volume of this storage whose LUN is unknown
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"hook-none\",\"primaryStorageUuid\":\"hook-ps1\",\"type\":\"Data\"}").getAsJsonObject());
        MessageReply missing = resize("hook-none", 3L << 30);
        assertFalse(missing.isSuccess());
        // With a record but no LUN the resize fails with code LUN.1000 instead of succeeding with
        // nothing grown.
        assertEquals("LUN.1000", missing.getError().getCode());
    }

    @Test
    public void volumesOfOtherStoragesAreLeftAlone() throws Exception {
        // the volume of a running VM: only the hooks run before the VM's host resizes it
        launcher.store("org.fenlario.header.vm.VmInstanceVO", JsonParser.parseString(
                "{\"uuid\":\"hook-vm2\",\"name\":\"vm\",\"state\":\"Running\",\"hypervisorType\":\"KVM\"}").getAsJsonObject());
        // Its primary storage uuid no-such-ps names no block storage, so the resize must succeed
        // without a single resize call reaching the array.
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"hook-v2\",\"primaryStorageUuid\":\"no-such-ps\",\"vmInstanceUuid\":\"hook-vm2\",\"type\":\"Data\"}").getAsJsonObject());
        int before = BlockStorageFixture.callsOf("/xstor/api/lun/resize").size();
        assertTrue(resize("hook-v2", 3L << 30).isSuccess());
        assertEquals(before, BlockStorageFixture.callsOf("/xstor/api/lun/resize").size());
    }

    @Test
    public void startingVmGetsItsLunsMappedAndDetachAndStopUnmapThem() throws Exception {
        // The host lives in cluster hook-c1; attaching hook-ps1 there puts the storage in the
        // cluster the VM and host share.
        BlockStorageFixture.storeHost(launcher, "hook-h1", "hook-c1");
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid("hook-ps1");
        attach.setClusterUuid("hook-c1");
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        launcher.store("org.fenlario.header.vm.VmInstanceVO", JsonParser.parseString(
                "{\"uuid\":\"hook-vm1\",\"name\":\"vm\",\"state\":\"Stopped\",\"hypervisorType\":\"KVM\",\"clusterUuid\":\"hook-c1\"}").getAsJsonObject());
        // hook-v1 got its LUN in setup; this record makes it hook-vm1's root volume.
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"hook-v1\",\"name\":\"root\",\"primaryStorageUuid\":\"hook-ps1\",\"vmInstanceUuid\":\"hook-vm1\",\"type\":\"Root\"}").getAsJsonObject());

        VolumeInventory data = new VolumeInventory();
        data.setUuid("hook-d1");
        data.setSize(1L << 30);
        // The data volume gets a LUN and then a record tied to hook-vm1 before the start, so the
        // VM owns two LUNs on this storage.
        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid("hook-ps1");
        imsg.setVolume(data);
        assertTrue(((MessageReply) launcher.send(imsg, true)).isSuccess());
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(
                "{\"uuid\":\"hook-d1\",\"name\":\"data\",\"primaryStorageUuid\":\"hook-ps1\",\"vmInstanceUuid\":\"hook-vm1\",\"type\":\"Data\"}").getAsJsonObject());

        // Starting hook-vm1 on hook-h1 must map its LUNs; the proof checked below is a discover
        // call on that host for the root LUN's wwn.
        MessageReply reply = (MessageReply) launcher.send("org.fenlario.header.vm.StartVmInstanceMsg", JsonParser.parseString(
                "{\"vmInstanceUuid\":\"hook-vm1\",\"hostUuid\":\"hook-h1\",\"serviceId\":\"vmInstance\"}").getAsJsonObject(), true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        String wwn = (String) BlockStorageFixture.rows(launcher, "select l.wwn from BlockScsiLunVO l where l.volumeUuid = :u", "hook-v1").get(0);
        // Host calls keep their target and a LunCmd, unlike array calls whose cmd is a map, so the
        // wwn is read from the command object.
        assertTrue(BlockStorageFixture.callsOf("/block/lun/discover").stream()
                .anyMatch(c -> "hook-h1".equals(c.get("target")) && wwn.equals(((BlockPrimaryStorageKvmCommandDispatcher.LunCmd) c.get("cmd")).wwn)));

        // the data volume detached from the VM: the VM's host logs out of its LUN, then the LUN is unmapped from it
        long unmaps = BlockStorageFixture.callsOf("/xstor/api/lun/unmap").size();
        // The baselines are totals over every host and array; the detach and the stop are each
        // expected to add exactly one logout and one unmap.
        long logouts = BlockStorageFixture.callsOf("/block/target/logout").size();
        APIEvent detached = (APIEvent) launcher.send("org.fenlario.header.volume.APIDetachDataVolumeFromVmMsg", JsonParser.parseString(
                "{\"uuid\":\"hook-d1\",\"serviceId\":\"volume\"}").getAsJsonObject(), true);
        assertTrue(String.valueOf(detached.getError()), detached.isSuccess());
        assertEquals(unmaps + 1, BlockStorageFixture.callsOf("/xstor/api/lun/unmap").size());
        assertEquals(logouts + 1, BlockStorageFixture.callsOf("/block/target/logout").size());

        // the VM stops: its host logs out of the root volume's LUN, then the LUN is unmapped from it
        MessageReply stopped = (MessageReply) launcher.send("org.fenlario.header.vm.StopVmInstanceMsg", JsonParser.parseString(
                "{\"vmInstanceUuid\":\"hook-vm1\",\"serviceId\":\"vmInstance\"}").getAsJsonObject(), true);
        assertTrue(String.valueOf(stopped.getError()), stopped.isSuccess());
        // After the stop the total is two above the baseline: one unmap from the detach and one
        // from the stop.
        assertEquals(unmaps + 2, BlockStorageFixture.callsOf("/xstor/api/lun/unmap").size());
        List<Map<String, Object>> hostLogouts = BlockStorageFixture.callsOf("/block/target/logout");
        assertEquals(logouts + 2, hostLogouts.size());
        // The latest logout carries the root LUN's wwn, showing the stop logged the host out of
        // hook-v1's LUN rather than hook-d1's.
        assertEquals(wwn, ((BlockPrimaryStorageKvmCommandDispatcher.LunCmd) hostLogouts.get(hostLogouts.size() - 1).get("cmd")).wwn);
    }

    /**
     * Instantiates a LUN on hook-ps1 and stores a Data volume record with the same size and the
     * install path the reply returned, so record and LUN name one device.
     */
    private static void storeVolume(String uuid, long size) throws Exception {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(uuid);
        vol.setSize(size);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("hook-ps1");
        msg.setVolume(vol);
        String path = ((InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true)).getVolume().getInstallPath();
        launcher.store("org.fenlario.header.volume.VolumeVO", JsonParser.parseString(String.format(
                "{\"uuid\":\"%s\",\"primaryStorageUuid\":\"hook-ps1\",\"type\":\"Data\",\"size\":%d,\"installPath\":\"%s\"}", uuid, size, path)).getAsJsonObject());
    }

    @Test
    public void lunsFollowTheBitsWhenAVolumeIsOverwritten() throws Exception {
        // The sizes differ, 4096 and 8192, so the LUN's size shows whose bits it holds after the
        // overwrite.
        storeVolume("hook-v6", 4096);
        storeVolume("hook-v7", 8192);
        OverwriteVolumeMsg msg = new OverwriteVolumeMsg();
        VolumeInventory origin = new VolumeInventory();
        origin.setUuid("hook-v6");
        VolumeInventory transientVolume = new VolumeInventory();
        transientVolume.setUuid("hook-v7");
        msg.setOriginVolume(origin);
        msg.setTransientVolume(transientVolume);
        msg.setServiceId("volume");
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        // the LUN with the transient volume's bits is the volume's now, under its name
        Object[] lun = (Object[]) BlockStorageFixture.rows(launcher, "select l.name, l.size from BlockScsiLunVO l where l.volumeUuid = :u", "hook-v6").get(0);
        assertEquals("hook-ps1-hook-v6", lun[0]);
        // 8192 is the transient volume's size, so the LUN now named for hook-v6 is the one made
        // for hook-v7.
        assertEquals(8192L, lun[1]);
        // The two renames are counted over every call this array received since setup, not as a
        // delta.
        assertEquals(2, BlockStorageFixture.callsTo("127.0.0.1:9501").stream().filter("/xstor/api/lun/rename"::equals).count());
    }
}
