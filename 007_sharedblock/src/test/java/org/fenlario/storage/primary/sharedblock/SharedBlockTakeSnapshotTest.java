/*
 * Tests snapshot taking on a shared-block group primary storage by sending messages through the
 * launcher and checking both the reply and the agent calls that AgentStandIn records. Each test
 * builds a fresh group with disks and notes the current size of the call log. It then sends one
 * message and inspects only the calls made after that mark. The helpers build a volume inventory,
 * send a TakeSnapshotOnHypervisorMsg, slice the call log by path and pick a host. The tests cover
 * online and offline snapshots, a volume the group does not hold, group snapshots, the
 * snapshot-service route and an unknown volume.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.header.host.TakeSnapshotOnHypervisorReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonObject;

/** Take a volume's snapshot on a KVM host; the group prepares its logical volumes first. */
public class SharedBlockTakeSnapshotTest {
    /**
     * The 1024L literal makes the whole product a long, so 2 * GiB = 2147483648 does not overflow
     * an int.
     */
    private static final long GiB = 1024L * 1024 * 1024;
    /**
     * Set once before any test runs and shared by every test; each send, query and store goes
     * through it.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    private static VolumeInventory volume(String ps, String uuid, long size) {
        VolumeInventory vol = Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\", \"primaryStorageUuid\": \"%s\", \"installPath\": \"sharedblock://%s/%s\"}",
                uuid, size, ps, ps, uuid), VolumeInventory.class);
        return vol;
    }

    /**
     * The snapshot name is always "sp" and the service id is "host"; vm may be null, which the
     * offline test uses to take a snapshot with no running VM.
     */
    private static TakeSnapshotOnHypervisorReply take(String host, String vm, VolumeInventory vol, String installPath) throws Exception {
        TakeSnapshotOnHypervisorMsg msg = new TakeSnapshotOnHypervisorMsg();
        msg.setHostUuid(host);
        msg.setVmUuid(vm);
        msg.setVolume(vol);
        msg.setSnapshotName("sp");
        msg.setInstallPath(installPath);
        msg.setServiceId("host");
        return (TakeSnapshotOnHypervisorReply) launcher.send(msg, true);
    }

    /**
     * The call log keeps growing across tests, so slicing from the size noted before the action
     * leaves out every earlier call; path.equals is false for entries without an "agentCall".
     */
    private static List<Map<String, Object>> calls(String path, int from) {
        List<Map<String, Object>> all = AgentStandIn.calls();
        return all.subList(from, all.size()).stream().filter(c -> path.equals(c.get("agentCall"))).collect(Collectors.toList());
    }

    /**
     * Picks the host reference with the lowest hostId; get(0) throws if the group has no host
     * references.
     */
    private static String firstHost(String ps) {
        return (String) launcher.query("select r.hostUuid from SharedBlockGroupPrimaryStorageHostRefVO r where r.primaryStorageUuid = :p order by r.hostId",
                Collections.singletonMap("p", ps)).get(0);
    }

    @Test
    public void anOnlineSnapshotGetsANewTopVolumeOnTheOldOne() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String host = firstHost(ps);
        VolumeInventory vol = volume(ps, Platform.getUuid(), 2 * GiB);
        // Instantiating first gives the group a logical volume for this volume; without it the
        // take is refused, as aVolumeTheGroupDoesNotHoldIsRefusedBeforeAnythingIsMade shows.
        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid(ps);
        imsg.setVolume(vol);
        assertTrue(((InstantiateVolumeOnPrimaryStorageReply) launcher.send(imsg, true)).isSuccess());
        // A Running VM stored on the chosen host makes this an online snapshot; the offline test
        // passes a null vm instead.
        String vm = Platform.getUuid();
        JsonObject v = new JsonObject();
        v.addProperty("uuid", vm);
        v.addProperty("name", "vm");
        v.addProperty("hostUuid", host);
        v.addProperty("state", "Running");
        launcher.store("org.fenlario.header.vm.VmInstanceVO", v);
        String top = String.format("sharedblock://%s/%s", ps, Platform.getUuid());
        // Marks the log here so calls made while instantiating the volume are not counted below.
        int from = AgentStandIn.calls().size();

        TakeSnapshotOnHypervisorReply r = take(host, vm, vol, top);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // the agent gets the device paths: the old volume becomes the snapshot, the new top takes the writes
        assertEquals("/dev/" + vol.getInstallPath().substring("sharedblock://".length()), r.getSnapshotInstallPath());
        assertEquals("/dev/" + top.substring("sharedblock://".length()), r.getNewVolumeInstallPath());

        // the new top file is made on the host, of the volume's size, backed by the running volume
        List<Map<String, Object>> made = calls("/sharedblock/volume/createempty", from);
        // Exactly one empty volume is made for one snapshot; a retry or a second creation would
        // fail this count.
        assertEquals(1, made.size());
        SharedBlockKvmCommands.CreateEmptyVolumeCmd c = (SharedBlockKvmCommands.CreateEmptyVolumeCmd) made.get(0).get("cmd");
        assertEquals(host, made.get(0).get("target"));
        assertEquals(top, c.installPath);
        assertEquals(vol.getInstallPath(), c.backingFile);
        assertEquals(2 * GiB, c.size.longValue());
        // the volume shares its lock, the new top is locked for this host alone
        List<String> locks = calls("/sharedblock/volume/active", from).stream()
                .map(a -> ((SharedBlockKvmCommands.ActiveVolumeCmd) a.get("cmd")).lockType).collect(Collectors.toList());
        // The order matters: the old volume is activated shared before the new top is activated
        // exclusively.
        assertEquals(java.util.Arrays.asList("SHARE", "EXCLUSIVE"), locks);
        assertEquals(1, calls("/vm/volume/takesnapshot", from).size());
        // afterwards the snapshot (the old volume) is shrunk to what it holds; the running VM keeps its new top
        List<Map<String, Object>> shrunk = calls("/sharedblock/snapshot/shrink", from);
        assertEquals(1, shrunk.size());
        assertEquals(r.getSnapshotInstallPath(), ((SharedBlockKvmCommands.ShrinkSnapshotCmd) shrunk.get(0).get("cmd")).installPath);
        // The reported size must be above zero and below the 2 GiB volume size, so the reply
        // carries the shrunk snapshot's size rather than the volume's full size.
        assertTrue(String.valueOf(r.getSize()), r.getSize() > 0 && r.getSize() < 2 * GiB);
        // Still two activations after the shrink, so the running VM's top is not deactivated or
        // relocked afterwards.
        assertEquals(2, calls("/sharedblock/volume/active", from).size());
    }

    @Test
    public void withoutARunningVmTheNewTopIsReleasedOnTheHost() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String host = firstHost(ps);
        VolumeInventory vol = volume(ps, Platform.getUuid(), GiB);
        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid(ps);
        imsg.setVolume(vol);
        assertTrue(((InstantiateVolumeOnPrimaryStorageReply) launcher.send(imsg, true)).isSuccess());
        String top = String.format("sharedblock://%s/%s", ps, Platform.getUuid());
        int from = AgentStandIn.calls().size();

        // No VM uuid is given and no VM is stored, so the offline path is taken.
        TakeSnapshotOnHypervisorReply r = take(host, null, vol, top);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // offline: the new top is not layered on the volume here, and the host drops its lock on it at the end
        SharedBlockKvmCommands.CreateEmptyVolumeCmd c = (SharedBlockKvmCommands.CreateEmptyVolumeCmd) calls("/sharedblock/volume/createempty", from).get(0).get("cmd");
        // Offline, the new top has no backing file, unlike the online case where it is backed by
        // the volume's install path.
        assertEquals(null, c.backingFile);
        List<Map<String, Object>> active = calls("/sharedblock/volume/active", from);
        // The last activation call in the log is the release; a "NULL" lock type on the new top
        // path means the host drops it.
        SharedBlockKvmCommands.ActiveVolumeCmd last = (SharedBlockKvmCommands.ActiveVolumeCmd) active.get(active.size() - 1).get("cmd");
        assertEquals("NULL", last.lockType);
        assertEquals(r.getNewVolumeInstallPath(), last.installPath);
    }

    @Test
    public void aVolumeTheGroupDoesNotHoldIsRefusedBeforeAnythingIsMade() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String host = firstHost(ps);
        VolumeInventory vol = volume(ps, Platform.getUuid(), GiB);
        int from = AgentStandIn.calls().size();

        // The volume was never instantiated, so the group holds no logical volume for it.
        TakeSnapshotOnHypervisorReply r = take(host, null, vol, String.format("sharedblock://%s/%s", ps, Platform.getUuid()));
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("no logical volume"));
        // Both counts being zero shows the refusal comes before any volume is created on the host
        // or any snapshot is taken by the agent.
        assertEquals(0, calls("/sharedblock/volume/createempty", from).size());
        assertEquals(0, calls("/vm/volume/takesnapshot", from).size());
    }

    /** A group snapshot of a running VM's volumes: each snapshot gets a logical volume of its own, held exclusively by the VM's host. */
    @Test
    public void aGroupSnapshotMakesALogicalVolumePerSnapshotOnTheVmHost() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String host = firstHost(ps);
        String vm = Platform.getUuid();
        launcher.store("org.fenlario.header.vm.VmInstanceVO", Output.gson().fromJson(String.format(
                "{\"uuid\": \"%s\", \"name\": \"vm\", \"hostUuid\": \"%s\", \"state\": \"Running\"}", vm, host), JsonObject.class));
        StringBuilder jobs = new StringBuilder();
        // Two snapshots, each for its own volume attached to the same VM, give two jobs in one
        // message.
        String[] snapshots = {Platform.getUuid(), Platform.getUuid()};
        for (String sp : snapshots) {
            String vol = Platform.getUuid();
            launcher.store("org.fenlario.header.volume.VolumeVO", Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"v\", \"primaryStorageUuid\": \"%s\","
                    + " \"vmInstanceUuid\": \"%s\", \"size\": %d}", vol, ps, vm, GiB), JsonObject.class));
            // A comma is added only before the second and later jobs, so the list stays valid JSON
            // inside the brackets below.
            jobs.append(jobs.length() == 0 ? "" : ", ").append(String.format("{\"volumeUuid\": \"%s\", \"primaryStorageUuid\": \"%s\","
                    + " \"volumeSnapshotStruct\": {\"current\": {\"uuid\": \"%s\", \"volumeUuid\": \"%s\"}}}", vol, ps, sp, vol));
        }
        int from = AgentStandIn.calls().size();

        // Sent by message class name with a JSON body to the "snapshot.volume" service, not to the
        // group directly.
        org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply r = (org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply) launcher.send(
                "org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg", Output.gson().fromJson(String.format(
                        "{\"serviceId\": \"snapshot.volume\", \"volumeSnapshotJobs\": [%s]}", jobs), JsonObject.class), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(java.util.Arrays.asList("sharedblock://" + ps + "/" + snapshots[0], "sharedblock://" + ps + "/" + snapshots[1]),
                r.getInventories().stream().map(i -> i.getPrimaryStorageInstallPath()).collect(Collectors.toList()));
        assertEquals(2, calls("/sharedblock/volume/createempty", from).size());
        List<Map<String, Object>> locks = calls("/sharedblock/volume/active", from);
        assertEquals(2, locks.size());
        // Every activation must target the VM's host and be exclusive; a single shared lock or
        // another host fails the check.
        assertTrue(locks.stream().allMatch(c -> host.equals(c.get("target"))
                && "EXCLUSIVE".equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType)));
    }

    /** A snapshot asked of the snapshot service: a connected host of the group takes it, the volume's old logical volume being the snapshot. */
    @Test
    public void theSnapshotServiceHasTheGroupTakeASnapshot() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, Platform.getUuid(), GiB);
        InstantiateVolumeOnPrimaryStorageMsg imsg = new InstantiateVolumeOnPrimaryStorageMsg();
        imsg.setPrimaryStorageUuid(ps);
        imsg.setVolume(vol);
        assertTrue(((InstantiateVolumeOnPrimaryStorageReply) launcher.send(imsg, true)).isSuccess());
        // Storing the volume record lets the snapshot service find the volume by uuid; its install
        // path matches the instantiated one.
        launcher.store("org.fenlario.header.volume.VolumeVO", Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"v\", \"primaryStorageUuid\": \"%s\","
                + " \"installPath\": \"%s\", \"size\": %d, \"format\": \"qcow2\"}", vol.getUuid(), ps, vol.getInstallPath(), GiB), JsonObject.class));
        int from = AgentStandIn.calls().size();
        org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply r = (org.fenlario.header.storage.snapshot.CreateVolumeSnapshotReply) launcher.send(
                "org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg", Output.gson().fromJson(String.format(
                        "{\"volumeUuid\": \"%s\", \"name\": \"sp\", \"serviceId\": \"snapshot.volume\"}", vol.getUuid()), JsonObject.class), true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(vol.getInstallPath().replace("sharedblock://", "/dev/"), r.getInventory().getPrimaryStorageInstallPath());
        assertEquals(ps, r.getInventory().getPrimaryStorageUuid());
        assertEquals(1, calls("/vm/volume/takesnapshot", from).size());
        assertEquals(1, calls("/sharedblock/volume/createempty", from).size());
    }

    /** The group asked to take a snapshot of a volume nobody knows: no host is asked. */
    @Test
    public void theGroupRefusesASnapshotOfAVolumeNobodyKnows() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg msg = new TakeSnapshotOnSharedBlockGroupPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        // A fresh random uuid that no stored volume has.
        msg.setVolumeUuid(Platform.getUuid());
        msg.setSnapshotUuid(Platform.getUuid());
        int from = AgentStandIn.calls().size();

        org.fenlario.header.message.MessageReply bad = (org.fenlario.header.message.MessageReply) launcher.send(msg, true);
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("not found"));
        // The whole log size is compared rather than a filtered count, so no agent call of any
        // kind may have been made.
        assertEquals(from, AgentStandIn.calls().size());
    }
}
