/*
 * Exercises the group's snapshot operations end to end through the launcher: revert, delete,
 * merge, shrink, encryption hash, volume and temporary volume from a snapshot, snapshot checks,
 * new snapshot paths, offline and live commit and pull, chain checks, backing-file rebase and
 * migration between groups. snapshot() builds an inventory in memory whose bits are a logical
 * volume made by volume(), so the group holds real data behind it. A path ending in a fresh uuid
 * names bits the group does not hold. Tests that need database rows write them with launcher.store
 * before sending, then assert on AgentStandIn.calls(), often only the slice after a remembered
 * size: which calls, in what order, on which target host and with which command fields.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CheckSnapshotMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

import com.google.gson.JsonObject;

/** Revert a volume to a snapshot and delete the snapshot, through the program as it starts. */
public class SharedBlockSnapshotTest {
    private static final long GiB = 1024L * 1024 * 1024;
    /**
     * Shared by all tests and set once in boot.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Like a plain instantiate, but it also sets primaryStorageUuid on the returned inventory.
     * Messages that carry the inventory, such as merges, commits and pulls, then name the group.
     */
    private static VolumeInventory volume(String ps, long size) throws Exception {
        VolumeInventory vol = Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\"}",
                Platform.getUuid(), size), VolumeInventory.class);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        VolumeInventory ret = ((InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true)).getVolume();
        ret.setPrimaryStorageUuid(ps);
        return ret;
    }

    /** A snapshot of vol whose bits are the logical volume at installPath. */
    private static VolumeSnapshotInventory snapshot(String ps, VolumeInventory vol, String installPath) {
        // Only the fields in the JSON are set. Size stays unset unless a caller sets it
        // afterwards, as the pull test does with setSize.
        return Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"volumeUuid\": \"%s\", \"primaryStorageUuid\": \"%s\", \"primaryStorageInstallPath\": \"%s\", \"format\": \"qcow2\"}",
                Platform.getUuid(), vol.getUuid(), ps, installPath), VolumeSnapshotInventory.class);
    }

    /**
     * Sends a revert of vol to sp and returns the reply unchecked, so the same helper serves both
     * the success and the failure case.
     */
    private static RevertVolumeFromSnapshotOnPrimaryStorageReply revert(String ps, VolumeInventory vol, VolumeSnapshotInventory sp) throws Exception {
        RevertVolumeFromSnapshotOnPrimaryStorageMsg msg = new RevertVolumeFromSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setSnapshot(sp);
        return (RevertVolumeFromSnapshotOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void revertMakesANewVolumeOnTheSnapshotThenTheSnapshotIsDeleted() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);
        // the snapshot's bits: a logical volume of the group of 3 GiB
        VolumeSnapshotInventory sp = snapshot(ps, vol, volume(ps, 3 * GiB).getInstallPath());

        RevertVolumeFromSnapshotOnPrimaryStorageReply r = revert(ps, vol, sp);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(r.getNewVolumeInstallPath(), r.getNewVolumeInstallPath().startsWith("sharedblock://" + ps + "/"));
        assertFalse(r.getNewVolumeInstallPath().equals(vol.getInstallPath()));
        assertEquals(3 * GiB, r.getSize());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/snapshot/revert".equals(c.get("agentCall"))
                && sp.getPrimaryStorageInstallPath().replace("sharedblock://", "/dev/")
                        .equals(((SharedBlockKvmCommands.RevertVolumeFromSnapshotCmd) c.get("cmd")).snapshotInstallPath)));

        // Deleting the snapshot must send a bits delete for the same /dev/ path. The revert that
        // follows relies on this delete having removed the logical volume.
        DeleteSnapshotOnPrimaryStorageMsg del = new DeleteSnapshotOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(ps);
        del.setSnapshot(sp);
        MessageReply dr = (MessageReply) launcher.send(del, true);
        assertTrue(String.valueOf(dr.getError()), dr.isSuccess());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/bits/delete".equals(c.get("agentCall"))
                && sp.getPrimaryStorageInstallPath().replace("sharedblock://", "/dev/").equals(((SharedBlockKvmCommands.DeleteBitsCmd) c.get("cmd")).path)));

        // with the snapshot gone, reverting to it fails and the error reaches the caller
        RevertVolumeFromSnapshotOnPrimaryStorageReply gone = revert(ps, vol, sp);
        assertFalse(gone.isSuccess());
        assertTrue(gone.getError().toString(), gone.getError().toString().contains("no logical volume"));
    }

    /**
     * Sends a merge from snapshot sp into vol on ps and returns the reply unchecked.
     */
    private static MessageReply merge(String ps, VolumeSnapshotInventory sp, VolumeInventory vol) throws Exception {
        org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setFrom(sp);
        msg.setTo(vol);
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void mergeOfAVolumeWithoutARunningVmIsDoneOfflineByTheAgent() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);
        VolumeSnapshotInventory sp = snapshot(ps, vol, volume(ps, 3 * GiB).getInstallPath());

        MessageReply r = merge(ps, sp, vol);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/snapshot/offlinemerge".equals(c.get("agentCall"))
                && sp.getPrimaryStorageInstallPath().equals(((SharedBlockKvmCommands.OfflineMergeSnapshotCmd) c.get("cmd")).srcPath)
                && vol.getInstallPath().equals(((SharedBlockKvmCommands.OfflineMergeSnapshotCmd) c.get("cmd")).destPath)));

        // a snapshot whose bits are not on the group: the agent's refusal reaches the caller
        MessageReply bad = merge(ps, snapshot(ps, vol, "sharedblock://" + ps + "/" + Platform.getUuid()), vol);
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no logical volume"));
    }

    /**
     * Writes one row of the named entity from kv read as key, value pairs, each stored as a JSON
     * string. kv needs an even length, since an odd one makes kv[i + 1] throw
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static void store(String entity, String... kv) throws Exception {
        JsonObject f = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            f.addProperty(kv[i], kv[i + 1]);
        }
        launcher.store(entity, f);
    }

    @Test
    public void shrinkCutsTheSnapshotToItsDataAndGivesTheSpaceBack() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);
        // A 10 GiB logical volume that serves as the snapshot's bits.
        VolumeInventory bits = volume(ps, 10 * GiB);
        // The shrink message carries only the snapshot uuid, so these rows give the handler the
        // snapshot's install path and its volume. The size goes in as a string because store takes
        // strings.
        store("org.fenlario.header.volume.VolumeVO", "uuid", vol.getUuid(), "name", "data", "primaryStorageUuid", ps,
                "installPath", vol.getInstallPath(), "size", String.valueOf(vol.getSize()));
        String spUuid = Platform.getUuid();
        store("org.fenlario.header.storage.snapshot.VolumeSnapshotVO", "uuid", spUuid, "name", "sp", "volumeUuid", vol.getUuid(),
                "primaryStorageUuid", ps, "primaryStorageInstallPath", bits.getInstallPath(), "format", "qcow2");
        // Available capacity before the shrink, the baseline for the polling loop and the final
        // check.
        long available = (Long) SharedBlockGroupTest.query("select c.availableCapacity from PrimaryStorageCapacityVO c where c.uuid = :p", "p", ps).get(0);

        ShrinkVolumeSnapshotOnPrimaryStorageMsg msg = new ShrinkVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setSnapshotUuid(spUuid);
        ShrinkVolumeSnapshotOnPrimaryStorageReply r = (ShrinkVolumeSnapshotOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The expected size after the shrink is 4 MiB, 4194304 bytes. The delta is then
        // 10737418240 - 4194304 = 10733223936 bytes.
        long extent = 4L * 1024 * 1024;
        assertEquals(10 * GiB, r.getShrinkResult().getOldSize());
        assertEquals(extent, r.getShrinkResult().getSize());
        assertEquals(10 * GiB - extent, r.getShrinkResult().getDeltaSize());
        // the other host dropped its lock on the snapshot before the shrink
        String dev = bits.getInstallPath().replace("sharedblock://", "/dev/");
        // The lock drop is an active-volume call on the bits' /dev/ path with lockType "NULL".
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> SharedBlockKvmCommands.ACTIVE_VOLUME_PATH.equals(c.get("agentCall"))
                && dev.equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).installPath)
                && "NULL".equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType)));
        // the freed space goes back to the group (the release is sent without waiting)
        long deadline = System.currentTimeMillis() + 5000;
        long now;
        do {
            now = (Long) SharedBlockGroupTest.query("select c.availableCapacity from PrimaryStorageCapacityVO c where c.uuid = :p", "p", ps).get(0);
        } while (now == available && System.currentTimeMillis() < deadline);
        // For example, a baseline of available bytes must become available + 10733223936.
        assertEquals(available + 10 * GiB - extent, now);
    }

    /**
     * Sends a query for the snapshot's encryption hash, given only its uuid and install path, and
     * returns the reply unchecked.
     */
    private static GetVolumeSnapshotEncryptedOnPrimaryStorageReply encrypted(String ps, String spUuid, String installPath) throws Exception {
        GetVolumeSnapshotEncryptedOnPrimaryStorageMsg msg = new GetVolumeSnapshotEncryptedOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setSnapshotUuid(spUuid);
        msg.setPrimaryStorageInstallPath(installPath);
        return (GetVolumeSnapshotEncryptedOnPrimaryStorageReply) launcher.send(msg, true);
    }

    @Test
    public void aSnapshotHasAnEncryptionHashOnlyOnceItsBitsAreEncrypted() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // No snapshot row is stored. The query goes by install path, and spUuid only has to be
        // echoed back.
        String path = volume(ps, GiB).getInstallPath();
        String spUuid = Platform.getUuid();

        // On unencrypted bits the query succeeds, echoes spUuid and returns a null encrypt value.
        GetVolumeSnapshotEncryptedOnPrimaryStorageReply plain = encrypted(ps, spUuid, path);
        assertTrue(String.valueOf(plain.getError()), plain.isSuccess());
        assertEquals(spUuid, plain.getSnapshotUuid());
        assertEquals(null, plain.getEncrypt());

        // Encrypts the same bits with the given encryptedDek value. After that the hash must be
        // non-empty and must come from a /sharedblock/volume/hash call on the /dev/ path.
        EncryptVolumeBitsOnPrimaryStorageMsg enc = new EncryptVolumeBitsOnPrimaryStorageMsg();
        enc.setPrimaryStorageUuid(ps);
        enc.setInstallPath(path);
        enc.setEncryptedDek("ZGVr");
        assertTrue(((MessageReply) launcher.send(enc, true)).isSuccess());

        GetVolumeSnapshotEncryptedOnPrimaryStorageReply r = encrypted(ps, spUuid, path);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(r.getEncrypt() != null && !r.getEncrypt().isEmpty());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/volume/hash".equals(c.get("agentCall"))
                && path.replace("sharedblock://", "/dev/").equals(((SharedBlockKvmCommands.GetQcow2HashValueCmd) c.get("cmd")).installPath)));
    }

    @Test
    public void aVolumeFromASnapshotGetsAFullCopyOfItsBits() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, GiB);
        VolumeInventory bits = volume(ps, 3 * GiB);
        VolumeSnapshotInventory sp = snapshot(ps, vol, bits.getInstallPath());
        // Uuid of the volume to create; it becomes the last part of the expected install path.
        String newVolumeUuid = Platform.getUuid();

        CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg = new CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuid(newVolumeUuid);
        msg.setSnapshot(sp);
        CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply r = (CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(String.format("sharedblock://%s/%s", ps, newVolumeUuid), r.getInstallPath());
        assertEquals(Long.valueOf(3 * GiB), r.getSize());
        assertEquals((long) bits.getActualSize(), r.getActualSize());
        assertFalse(r.isIncremental());
        // The copy is an offline merge with fullRebase true that names the new volume's uuid.
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/snapshot/offlinemerge".equals(c.get("agentCall"))
                && ((SharedBlockKvmCommands.OfflineMergeSnapshotCmd) c.get("cmd")).fullRebase
                && newVolumeUuid.equals(((SharedBlockKvmCommands.OfflineMergeSnapshotCmd) c.get("cmd")).volumeUuid)));

        // the new volume is there: its size can be read back
        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(ps);
        sync.setVolumeUuid(newVolumeUuid);
        sync.setInstallPath(r.getInstallPath());
        assertEquals(3 * GiB, ((SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true)).getSize());
    }

    @Test
    public void aSnapshotIsCheckedAgainstTheVolumesLogicalVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, GiB);
        String lost = Platform.getUuid();
        // Stores two volume rows: vol with its real logical volume, and lost with a path under the
        // group whose logical volume was never made.
        for (String[] v : new String[][]{{vol.getUuid(), vol.getInstallPath()}, {lost, "sharedblock://" + ps + "/" + lost}}) {
            JsonObject f = new JsonObject();
            f.addProperty("uuid", v[0]);
            f.addProperty("name", "data");
            f.addProperty("primaryStorageUuid", ps);
            f.addProperty("installPath", v[1]);
            f.addProperty("format", "qcow2");
            launcher.store("org.fenlario.header.volume.VolumeVO", f);
        }
        CheckSnapshotMsg msg = new CheckSnapshotMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuid(vol.getUuid());
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // A successful check answers with a TakeSnapshotReply.
        assertTrue(r instanceof TakeSnapshotReply);

        // a volume whose logical volume the group does not hold
        CheckSnapshotMsg bad = new CheckSnapshotMsg();
        bad.setPrimaryStorageUuid(ps);
        bad.setVolumeUuid(lost);
        MessageReply br = (MessageReply) launcher.send(bad, true);
        assertFalse(br.isSuccess());
        assertTrue(br.getError().toString(), br.getError().toString().contains("holds no logical volume at sharedblock://" + ps + "/" + lost));
    }

    @Test
    public void eachNewSnapshotGetsALogicalVolumeOfItsOwn() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, GiB);
        AskInstallPathForNewSnapshotMsg msg = new AskInstallPathForNewSnapshotMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeInventory(vol);

        AskInstallPathForNewSnapshotReply r1 = (AskInstallPathForNewSnapshotReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r1.getError()), r1.isSuccess());
        assertTrue(r1.getSnapshotInstallPath(), r1.getSnapshotInstallPath().matches("sharedblock://" + ps + "/[0-9a-f]{32}"));
        // The same message object is sent again, so it gets a new id first. The second path must
        // differ from the first, so each snapshot gets its own logical volume.
        msg.setId(Platform.getUuid());
        AskInstallPathForNewSnapshotReply r2 = (AskInstallPathForNewSnapshotReply) launcher.send(msg, true);
        assertFalse(r1.getSnapshotInstallPath().equals(r2.getSnapshotInstallPath()));
    }

    @Test
    public void aTemporaryVolumeFromASnapshotAndTheCleanUpWhenTheMergeFails() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, GiB);
        VolumeSnapshotInventory sp = snapshot(ps, vol, volume(ps, 2 * GiB).getInstallPath());
        String tmp = Platform.getUuid();

        CreateTemporaryVolumeFromSnapshotMsg msg = new CreateTemporaryVolumeFromSnapshotMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setSnapshot(sp);
        msg.setTemporaryVolumeUuid(tmp);
        CreateTemporaryVolumeFromSnapshotReply r = (CreateTemporaryVolumeFromSnapshotReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(String.format("sharedblock://%s/%s", ps, tmp), r.getInstallPath());
        assertEquals(Long.valueOf(2 * GiB), r.getSize());

        // a snapshot whose bits are gone: the merge fails and the partly made volume is removed
        VolumeSnapshotInventory gone = snapshot(ps, vol, String.format("sharedblock://%s/%s", ps, Platform.getUuid()));
        String tmp2 = Platform.getUuid();
        // The message object is reused for the failing case, with a new id, the missing snapshot
        // and another temporary uuid.
        msg.setId(Platform.getUuid());
        msg.setSnapshot(gone);
        msg.setTemporaryVolumeUuid(tmp2);
        CreateTemporaryVolumeFromSnapshotReply f = (CreateTemporaryVolumeFromSnapshotReply) launcher.send(msg, true);
        assertFalse(f.isSuccess());
        // the delete is sent without waiting for it, so it may land just after the reply
        String partial = String.format("/dev/%s/%s", ps, tmp2);
        // Polls the recorded calls for up to 5 seconds. If the delete never appears, deleted stays
        // false and the assertion fails.
        long deadline = System.currentTimeMillis() + 5000;
        boolean deleted;
        do {
            deleted = AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/bits/delete".equals(c.get("agentCall"))
                    && partial.equals(((SharedBlockKvmCommands.DeleteBitsCmd) c.get("cmd")).path));
        } while (!deleted && System.currentTimeMillis() < deadline);
        assertTrue(deleted);
    }

    @Test
    public void mergeOfAVolumeOfARunningVmIsDoneLiveByItsHost() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // The group's cluster host with the greatest uuid. The VM stored next runs on it, so a
        // live merge must target it.
        String host = (String) SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p order by h.uuid desc", "p", ps).get(0);
        String vm = Platform.getUuid();
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "name", "vm", "hostUuid", host, "state", "Running");
        VolumeInventory vol = volume(ps, 2 * GiB);
        // Only the in-memory inventory gets the VM uuid; the merge message carries it from there.
        vol.setVmInstanceUuid(vm);
        VolumeSnapshotInventory sp = snapshot(ps, vol, volume(ps, 3 * GiB).getInstallPath());
        // Calls before this point belong to earlier steps, so only the slice after it is checked.
        int before = AgentStandIn.calls().size();

        MessageReply r = merge(ps, sp, vol);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // A live merge makes exactly two calls in this order: the merge target is extended, then
        // the VM's merge runs. Both go to the VM's host.
        assertEquals(java.util.Arrays.asList("/sharedblock/snapshot/extendmergetarget", "/vm/volume/mergesnapshot"),
                calls.stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        assertTrue(calls.stream().allMatch(c -> host.equals(c.get("target"))));

        // a snapshot whose bits are not on the group: the target is not extended, the code goes on, and the host refuses the merge
        MessageReply bad = merge(ps, snapshot(ps, vol, "sharedblock://" + ps + "/" + Platform.getUuid()), vol);
        assertFalse(bad.isSuccess());
        // The host's refusal text reaches the caller.
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("cannot take the chain"));
    }

    @Test
    public void commitOfAVolumeWithoutARunningVmIsDoneOfflineByTheAgent() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 2 * GiB);
        VolumeSnapshotInventory base = snapshot(ps, vol, volume(ps, GiB).getInstallPath());
        // top is the volume itself taken as a snapshot: its path is the volume's install path, and
        // the next line gives it the volume's uuid.
        VolumeSnapshotInventory top = snapshot(ps, vol, vol.getInstallPath());
        top.setUuid(vol.getUuid());
        org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setSrcSnapshot(top);
        msg.setDstSnapshot(base);
        // An empty children list, so no child files need locking around the commit.
        msg.setSrcChildrenInstallPathInDb(new java.util.ArrayList<>());
        int before = AgentStandIn.calls().size();

        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // the other host drops the base, the base grows to the volume's size, the agent commits, and the base is let go of
        assertEquals(java.util.Arrays.asList("/sharedblock/volume/active", "/sharedblock/logicalvolume/extend", "/sharedblock/snapshot/offlinecommit", "/sharedblock/volume/active"),
                calls.stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        // The extend asks for the volume's 2 GiB, 2147483648 bytes, so the base can hold what the
        // top holds.
        assertEquals(2 * GiB, ((SharedBlockKvmCommands.ExtendLogicalVolumeCmd) calls.get(1).get("cmd")).requiredSize);
        SharedBlockKvmCommands.OfflineCommitSnapshotCmd cmd = (SharedBlockKvmCommands.OfflineCommitSnapshotCmd) calls.get(2).get("cmd");
        // top and base reach the agent as /dev/ paths.
        assertEquals(vol.getInstallPath().replace("sharedblock://", "/dev/"), cmd.top);
        assertEquals(base.getPrimaryStorageInstallPath().replace("sharedblock://", "/dev/"), cmd.base);
        // The first active call, which drops the base, goes to a different host from the one that
        // runs the offline commit.
        assertFalse(calls.get(0).get("target").equals(calls.get(2).get("target")));
    }

    @Test
    public void pullGrowsTheDestinationToHoldTheChainThenTheAgentMergesIt() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = volume(ps, 4 * GiB);
        VolumeSnapshotInventory src = snapshot(ps, vol, volume(ps, GiB).getInstallPath());
        // src is given 0.5 GiB and dst 1 GiB, the two sizes the extend adds up.
        src.setSize(GiB / 2);
        VolumeSnapshotInventory dst = snapshot(ps, vol, volume(ps, GiB).getInstallPath());
        dst.setSize(GiB);
        org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        msg.setSrcSnapshot(src);
        msg.setDstSnapshot(dst);
        msg.setSrcSnapshotParentPath(src.getPrimaryStorageInstallPath());
        int before = AgentStandIn.calls().size();

        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        assertEquals(java.util.Arrays.asList("/sharedblock/volume/active", "/sharedblock/logicalvolume/extend", "/sharedblock/snapshot/offlinemerge"),
                calls.stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        // the destination must hold its own bytes and the source's, no more than the volume's size
        assertEquals(GiB + GiB / 2, ((SharedBlockKvmCommands.ExtendLogicalVolumeCmd) calls.get(1).get("cmd")).requiredSize);
        SharedBlockKvmCommands.OfflineMergeSnapshotCmd cmd = (SharedBlockKvmCommands.OfflineMergeSnapshotCmd) calls.get(2).get("cmd");
        assertEquals(dst.getPrimaryStorageInstallPath().replace("sharedblock://", "/dev/"), cmd.destPath);
        // A pull merges the chain onto the destination without a full rebase, unlike a volume made
        // from a snapshot.
        assertFalse(cmd.fullRebase);
    }

    @Test
    public void commitAndPullOfAVolumeOfARunningVmAreDoneLiveByItsHost() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String host = (String) SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p order by h.uuid desc", "p", ps).get(0);
        String vm = Platform.getUuid();
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "name", "vm", "hostUuid", host, "state", "Running");
        VolumeInventory vol = volume(ps, 2 * GiB);
        vol.setVmInstanceUuid(vm);
        VolumeSnapshotInventory base = snapshot(ps, vol, volume(ps, GiB).getInstallPath());
        VolumeSnapshotInventory top = snapshot(ps, vol, vol.getInstallPath());
        // A second child of top besides the volume. It must be shared on the VM's host before the
        // commit and let go of afterwards.
        String child = volume(ps, GiB).getInstallPath();
        org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg msg = new org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg();
        msg.setHostUuid(host);
        msg.setVolume(vol);
        msg.setSrcSnapshot(top);
        msg.setDstSnapshot(base);
        msg.setSrcChildrenInstallPathInDb(new java.util.ArrayList<>(java.util.Arrays.asList(vol.getInstallPath(), child)));
        // The message goes to the host service, which uses hostUuid to check that the VM runs
        // there before any hook runs.
        msg.setServiceId("host");
        int before = AgentStandIn.calls().size();

        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // before: the other host drops the base, the base grows, the top's other child is shared on the VM's host;
        // the host commits; after: the base (now the volume's top) is held exclusively and the child is let go of
        assertEquals(java.util.Arrays.asList("/sharedblock/volume/active@other", "/sharedblock/logicalvolume/extend@vmhost", "/sharedblock/volume/active@vmhost",
                "/vm/volume/blockcommit@vmhost", "/sharedblock/volume/active@vmhost", "/sharedblock/volume/active@vmhost"),
                calls.stream().map(c -> c.get("agentCall") + "@" + (host.equals(c.get("target")) ? "vmhost" : "other")).collect(java.util.stream.Collectors.toList()));
        // The fifth call takes the base, now the volume's top, with an EXCLUSIVE lock.
        assertEquals("EXCLUSIVE", ((SharedBlockKvmCommands.ActiveVolumeCmd) calls.get(4).get("cmd")).lockType);
        // The last call lets go of the child: its /dev/ path with lockType "NULL".
        assertEquals(child.replace("sharedblock://", "/dev/"), ((SharedBlockKvmCommands.ActiveVolumeCmd) calls.get(5).get("cmd")).installPath);
        assertEquals("NULL", ((SharedBlockKvmCommands.ActiveVolumeCmd) calls.get(5).get("cmd")).lockType);

        // the VM does not run on the other host: no hook runs and nothing reaches an agent
        String other = (String) calls.get(0).get("target");
        msg.setHostUuid(other);
        before = AgentStandIn.calls().size();
        MessageReply bad = (MessageReply) launcher.send(msg, true);
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("does not run on host"));
        // The count is unchanged, so no agent call was made for the refused commit.
        assertEquals(before, AgentStandIn.calls().size());

        // a live pull of the base's chain into the volume: the chain is shared on the VM's host, then the host pulls
        org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg pull = new org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg();
        // The pull reuses the VM's host and the base snapshot as source. Exactly two calls follow:
        // a SHARE activation of the chain, then the host's blockpull.
        pull.setHostUuid(host);
        pull.setVolume(vol);
        pull.setSrcSnapshot(base);
        pull.setServiceId("host");
        before = AgentStandIn.calls().size();
        r = (MessageReply) launcher.send(pull, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        assertEquals(java.util.Arrays.asList("/sharedblock/volume/active", "/vm/volume/blockpull"),
                calls.stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        assertEquals("SHARE", ((SharedBlockKvmCommands.ActiveVolumeCmd) calls.get(0).get("cmd")).lockType);
        assertTrue(calls.stream().allMatch(c -> host.equals(c.get("target"))));
    }

    @Test
    public void theChainIsSharedOnTheHostBeforeItChecksIt() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String host = (String) SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p order by h.uuid desc", "p", ps).get(0);
        VolumeInventory vol = volume(ps, 2 * GiB);
        String sp1 = volume(ps, GiB).getInstallPath();
        String sp2 = volume(ps, GiB).getInstallPath();
        org.fenlario.header.host.CheckSnapshotOnHypervisorMsg msg = new org.fenlario.header.host.CheckSnapshotOnHypervisorMsg();
        msg.setHostUuid(host);
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuid(vol.getUuid());
        msg.setCurrentInstallPath(vol.getInstallPath());
        // The chain is listed from the volume down: the volume, then sp2, then sp1.
        msg.setVolumeChainToCheck(java.util.Arrays.asList(vol.getInstallPath(), sp2, sp1));
        msg.setServiceId("host");
        int before = AgentStandIn.calls().size();

        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // Two activations come before the host's check. The first names sp2, the entry after the
        // volume, and the second uses a SHARE lock.
        assertEquals(java.util.Arrays.asList("/sharedblock/volume/active", "/sharedblock/volume/active", "/vm/volume/checksnapshot"),
                calls.stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        assertEquals(sp2.replace("sharedblock://", "/dev/"), ((SharedBlockKvmCommands.ActiveVolumeCmd) calls.get(0).get("cmd")).installPath);
        assertEquals("SHARE", ((SharedBlockKvmCommands.ActiveVolumeCmd) calls.get(1).get("cmd")).lockType);

        // a chain with a file the group does not hold: it cannot be shared and the host checks nothing
        msg.setVolumeChainToCheck(java.util.Arrays.asList(vol.getInstallPath(), "sharedblock://" + ps + "/" + Platform.getUuid()));
        before = AgentStandIn.calls().size();
        MessageReply bad = (MessageReply) launcher.send(msg, true);
        assertFalse(bad.isSuccess());
        // When sharing fails, no checksnapshot call appears in the slice, so the host never checks
        // a chain it could not open.
        assertFalse(AgentStandIn.calls().subList(before, AgentStandIn.calls().size()).stream().anyMatch(c -> "/vm/volume/checksnapshot".equals(c.get("agentCall"))));
    }

    @Test
    public void filesFromAnotherStorageGetTheGroupsPrefixOnTheirBackingFiles() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        String a = volume(ps, GiB).getInstallPath();
        String b = volume(ps, GiB).getInstallPath();
        String old = Platform.getUuid();
        org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        // The old group's uuid is a fresh one. It only shapes the old prefix the agent replaces.
        msg.setSrcPrimaryStorageUuid(old);
        msg.setInstallPaths(java.util.Arrays.asList(a, b));
        int before = AgentStandIn.calls().size();

        org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply r =
                (org.fenlario.header.storage.primary.RebaseVolumeBackingFileOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // Both paths count as rebased, yet the agent gets them in a single call.
        assertEquals(2, r.getRebasedCount());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        assertEquals(1, calls.size());
        SharedBlockKvmCommands.PrefixRebaseBackingFilesCmd cmd = (SharedBlockKvmCommands.PrefixRebaseBackingFilesCmd) calls.get(0).get("cmd");
        // The prefixes are /dev/<old>/ and /dev/<ps>/, and the paths are passed as /dev/ paths in
        // the order given.
        assertEquals("/dev/" + old + "/", cmd.oldPrefix);
        assertEquals("/dev/" + ps + "/", cmd.newPrefix);
        assertEquals(java.util.Arrays.asList(a.replace("sharedblock://", "/dev/"), b.replace("sharedblock://", "/dev/")), cmd.installPaths);

        // a file the group does not hold: the host refuses and nothing is counted
        msg.setInstallPaths(java.util.Arrays.asList(a, "sharedblock://" + ps + "/" + Platform.getUuid()));
        MessageReply bad = (MessageReply) launcher.send(msg, true);
        assertFalse(bad.isSuccess());
        // The agent's refusal reaches the caller as the reply's error.
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no logical volume"));
    }

    @Test
    public void volumesAreCopiedFromAnotherGroupByAHostThatSeesBoth() throws Exception {
        String src = SharedBlockGroupTest.groupWithDisks();
        String dst = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory a = volume(src, GiB);
        VolumeInventory b = volume(src, 2 * GiB);
        MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg msg = new MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(dst);
        msg.setSrcPrimaryStorageUuid(src);
        for (VolumeInventory v : java.util.Arrays.asList(a, b)) {
            MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg.MigrateVolumeStruct s = new MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg.MigrateVolumeStruct();
            s.volumeUuid = v.getUuid();
            s.currentInstallPath = v.getInstallPath();
            s.targetInstallPath = "sharedblock://" + dst + "/" + v.getUuid();
            msg.getMigrateVolumeStructs().add(s);
        }
        int before = AgentStandIn.calls().size();

        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        java.util.List<java.util.Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // Both volumes go in one migrate call, with the destination as vgUuid and the source as
        // srcVgUuid.
        assertEquals(java.util.Arrays.asList("/sharedblock/volumes/migrate"), calls.stream().map(c -> c.get("agentCall")).collect(java.util.stream.Collectors.toList()));
        SharedBlockKvmCommands.MigrateVolumesCmd cmd = (SharedBlockKvmCommands.MigrateVolumesCmd) calls.get(0).get("cmd");
        assertEquals(dst, cmd.vgUuid);
        assertEquals(src, cmd.srcVgUuid);
        // The second struct's target reaches the agent as /dev/dst/<b uuid>.
        assertEquals("/dev/" + dst + "/" + b.getUuid(), cmd.migrateVolumeStructs.get(1).targetInstallPath);
        // the copy is in the destination group now, as large as its source
        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(dst);
        sync.setVolumeUuid(b.getUuid());
        sync.setInstallPath("sharedblock://" + dst + "/" + b.getUuid());
        // A size sync on the destination path reads back b's 2 GiB, showing the copy exists in the
        // new group.
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        assertEquals(2 * GiB, sr.getSize());

        // a volume the source group does not hold: the host copies nothing
        msg.getMigrateVolumeStructs().get(0).currentInstallPath = "sharedblock://" + src + "/" + Platform.getUuid();
        MessageReply bad = (MessageReply) launcher.send(msg, true);
        assertFalse(bad.isSuccess());
        // The first struct now points at a path the source group lacks, and the error says it
        // holds no logical volume.
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("no logical volume"));
    }
}
