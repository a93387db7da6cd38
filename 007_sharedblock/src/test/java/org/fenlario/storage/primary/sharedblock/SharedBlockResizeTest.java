/*
 * Drives volume resizing on a shared-block group end to end through the launcher from
 * TestLauncher.get(). Each test makes a fresh group with SharedBlockGroupTest.groupWithDisks(),
 * instantiates a volume on it with the volume helper, and sends messages synchronously with
 * launcher.send(msg, true). The outcome is checked three ways: the reply's fields, the agent calls
 * recorded by AgentStandIn.calls(), and a later read-back by a size sync message or a VolumeVO
 * query. The helpers use the static launcher, so they depend on boot having run first, which
 * @BeforeClass arranges.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.fenlario.core.Platform;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Resize a volume on a shared-block group, through the program as it starts. */
public class SharedBlockResizeTest {
    /**
     * Bytes in one gibibyte, 1073741824. The long literal keeps the product, and multiples such as
     * 5 * GiB = 5368709120, out of int overflow.
     */
    private static final long GiB = 1024L * 1024 * 1024;
    /**
     * Shared by every test in the class and set once in boot.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Builds a VolumeInventory from JSON with a new uuid and the given size, then asks storage ps
     * to instantiate it. It returns the inventory from the reply, which carries the install path
     * that later size syncs use. The reply's success is not checked here.
     */
    private static VolumeInventory volume(String ps, long size) throws Exception {
        VolumeInventory vol = Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\"}",
                Platform.getUuid(), size), VolumeInventory.class);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        return ((InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true)).getVolume();
    }

    /**
     * Sends a resize of vol on ps to size bytes and returns the reply unchecked, so tests can
     * assert on success and on refusal alike.
     */
    private static ResizeVolumeOnPrimaryStorageReply resize(String ps, VolumeInventory vol, long size) throws Exception {
        ResizeVolumeOnPrimaryStorageMsg msg = new ResizeVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setSize(size);
        return (ResizeVolumeOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void resizeGrowsTheLogicalVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);

        // Grows the volume from 2 GiB to 5 GiB. The reply must carry the same volume uuid with the
        // new size of 5368709120 bytes.
        ResizeVolumeOnPrimaryStorageReply r = resize(ps, vol, 5 * GiB);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(vol.getUuid(), r.getVolume().getUuid());
        assertEquals(5 * GiB, r.getVolume().getSize());
        // One recorded resize command must name this volume and this group as vgUuid, with live
        // false; this volume has no VM, unlike the one in the last test.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/volume/resize".equals(c.get("agentCall"))
                && vol.getUuid().equals(((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).volumeUuid)
                && ps.equals(((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).vgUuid)
                && !((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).live));

        // the agent keeps the new size: a size sync reads it back
        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(ps);
        sync.setVolumeUuid(vol.getUuid());
        // The install path from the instantiate reply tells the group which logical volume to
        // read.
        sync.setInstallPath(vol.getInstallPath());
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true);
        assertEquals(5 * GiB, sr.getSize());
    }

    @Test
    public void anAgentRefusalComesBackAsTheReplysErrorWithoutAVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 4 * GiB);

        // Asking for 1 GiB on a 4 GiB volume is a shrink. The agent's refusal text must reach the
        // reply's error, and the reply must carry no volume.
        ResizeVolumeOnPrimaryStorageReply r = resize(ps, vol, GiB);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("cannot shrink"));
        assertEquals(null, r.getVolume());
    }

    /** Resize through the volume service: the group's resize hook grows a running VM's volume live on the VM's host. */
    @Test
    public void resizeVolumeMsgGrowsARunningVmsVolumeLiveOnItsHost() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);
        // The first host by hostId among the group's host refs, so the VM stored below runs on a
        // host attached to the group.
        String host = (String) launcher.query("select r.hostUuid from SharedBlockGroupPrimaryStorageHostRefVO r where r.primaryStorageUuid = :p order by r.hostId",
                java.util.Collections.singletonMap("p", ps)).get(0);
        String vm = Platform.getUuid();
        com.google.gson.JsonObject v = new com.google.gson.JsonObject();
        v.addProperty("uuid", vm);
        v.addProperty("name", "vm");
        v.addProperty("hostUuid", host);
        v.addProperty("state", "Running");
        // The Running VM row is stored before the volume row that points at it through
        // vmInstanceUuid. The volume service then finds the volume attached to a running VM.
        launcher.store("org.fenlario.header.vm.VmInstanceVO", v);
        // The VolumeVO row copies the inventory's fields through Gson and adds the VM and group
        // uuids.
        com.google.gson.JsonObject f = Output.gson().toJsonTree(vol).getAsJsonObject();
        f.addProperty("vmInstanceUuid", vm);
        f.addProperty("primaryStorageUuid", ps);
        launcher.store("org.fenlario.header.volume.VolumeVO", f);

        org.fenlario.header.volume.ResizeVolumeMsg msg = new org.fenlario.header.volume.ResizeVolumeMsg();
        msg.setVolumeUuid(vol.getUuid());
        msg.setSize(3 * GiB);
        // The serviceId sends the message to the volume service, which reaches the group's resize
        // hook instead of the primary storage message path.
        msg.setServiceId("volume");
        org.fenlario.header.message.MessageReply r = (org.fenlario.header.message.MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The resize must target the VM's host, name this volume, have live true and ask for 3
        // GiB.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/volume/resize".equals(c.get("agentCall"))
                && host.equals(c.get("target"))
                && vol.getUuid().equals(((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).volumeUuid)
                && ((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).live
                && ((SharedBlockKvmCommands.ResizeVolumeCmd) c.get("cmd")).size == 3 * GiB));
        // The stored row's size must now be 3 GiB. The query value is read as a Number and
        // converted to long for the comparison.
        assertEquals(3 * GiB, ((Number) launcher.query("select v.size from VolumeVO v where v.uuid = :u",
                java.util.Collections.singletonMap("u", vol.getUuid())).get(0)).longValue());
    }
}
