package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.CancelDownloadBitsFromKVMHostToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg;
import org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressReply;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageMsg;
import org.fenlario.storage.primary.EstimateVolumeTemplateSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Volumes on a shared-block group, through the program as it starts. */
public class SharedBlockVolumeTest {
    /**
     * 1024^3 = 1073741824 bytes; the long literal keeps products such as 1024 * GiB (one TiB) from
     * overflowing int.
     */
    private static final long GiB = 1024L * 1024 * 1024;
    /**
     * Shared by the tests; set once in boot.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Builds the volume inventory from JSON with a fresh uuid and the given size, then sends the
     * instantiate message. The reply comes back as a plain MessageReply so failures can be tested;
     * on success callers cast it to InstantiateVolumeOnPrimaryStorageReply for the volume.
     */
    private static MessageReply instantiate(String ps, long size) throws Exception {
        VolumeInventory vol = Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"data\", \"size\": %d, \"type\": \"Data\", \"format\": \"qcow2\"}",
                Platform.getUuid(), size), VolumeInventory.class);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void instantiateThenDeleteAnEmptyVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        MessageReply r = instantiate(ps, 10 * GiB);

        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) r).getVolume();
        assertEquals(String.format("sharedblock://%s/%s", ps, vol.getUuid()), vol.getInstallPath());
        assertEquals("qcow2", vol.getFormat());
        assertEquals(10 * GiB, vol.getSize());

        // A fresh volume has no backing files, so its chain is an empty list and its chain size is
        // 0.
        GetVolumeBackingChainFromPrimaryStorageMsg chain = new GetVolumeBackingChainFromPrimaryStorageMsg();
        chain.setPrimaryStorageUuid(ps);
        chain.setRootInstallPaths(Arrays.asList(vol.getInstallPath()));
        GetVolumeBackingChainFromPrimaryStorageReply cr = (GetVolumeBackingChainFromPrimaryStorageReply) launcher.send(chain, true);
        assertTrue(String.valueOf(cr.getError()), cr.isSuccess());
        assertEquals(Collections.emptyList(), cr.getBackingChainInstallPath().get(vol.getInstallPath()));
        assertEquals(Long.valueOf(0), cr.getBackingChainSize().get(vol.getInstallPath()));

        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(ps);
        del.setVolume(vol);
        // Mark taken just before the delete, so only the delete's calls are examined.
        int from = AgentStandIn.calls().size();
        MessageReply dr = (MessageReply) launcher.send(del, true);
        assertTrue(String.valueOf(dr.getError()), dr.isSuccess());
        // both hosts let go of the volume (and what it backs) first, then one host deletes it
        List<Map<String, Object>> calls = AgentStandIn.calls().subList(from, AgentStandIn.calls().size());
        assertEquals(Arrays.asList("/sharedblock/volume/active", "/sharedblock/volume/active", "/sharedblock/bits/delete"),
                calls.stream().map(c -> c.get("agentCall")).collect(Collectors.toList()));
        // Among the first two calls, the count of distinct targets whose lock is NULL and
        // recursive must be 2, so two different hosts released the volume.
        assertEquals(2, calls.subList(0, 2).stream().filter(c -> "NULL".equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType)
                && ((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).recursive).map(c -> c.get("target")).distinct().count());
        // The third call deletes the volume at its "/dev/<group>/<uuid>" path.
        assertEquals("/dev/" + ps + "/" + vol.getUuid(), ((SharedBlockKvmCommands.DeleteBitsCmd) calls.get(2).get("cmd")).path);

        // the volume is gone: its backing chain cannot be read any more
        MessageReply gone = (MessageReply) launcher.send(chain, true);
        assertFalse(gone.isSuccess());
    }

    @Test
    public void aVolumeLargerThanTheGroupFails() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // 1024 GiB is more than the group has free, so creation fails and the error reports the
        // free bytes.
        MessageReply r = instantiate(ps, 1024 * GiB);

        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("bytes free"));
    }

    @Test
    public void syncSizeAndEstimateTemplateSizeReadTheVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, 3 * GiB)).getVolume();

        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(ps);
        sync.setVolumeUuid(vol.getUuid());
        sync.setInstallPath(vol.getInstallPath());
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        // The synced size is the 3 GiB requested, and the actual size matches the one reported
        // when the volume was created.
        assertEquals(3 * GiB, sr.getSize());
        assertEquals(vol.getActualSize(), sr.getActualSize());

        EstimateVolumeTemplateSizeOnPrimaryStorageMsg est = new EstimateVolumeTemplateSizeOnPrimaryStorageMsg();
        est.setPrimaryStorageUuid(ps);
        est.setVolumeUuid(vol.getUuid());
        est.setInstallPath(vol.getInstallPath());
        EstimateVolumeTemplateSizeOnPrimaryStorageReply er = (EstimateVolumeTemplateSizeOnPrimaryStorageReply) launcher.send(est, true);
        assertTrue(String.valueOf(er.getError()), er.isSuccess());
        // The template estimate equals the volume's actual size.
        assertEquals(vol.getActualSize(), er.getActualSize());
    }

    @Test
    public void downloadProgressCountsTheVolumesBytesAndCancelNamesTheJob() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory v1 = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        VolumeInventory v2 = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, 2 * GiB)).getVolume();

        GetDownloadBitsFromKVMHostProgressMsg progress = new GetDownloadBitsFromKVMHostProgressMsg();
        progress.setPrimaryStorageUuid(ps);
        progress.setVolumePaths(Arrays.asList(v1.getInstallPath(), v2.getInstallPath()));
        GetDownloadBitsFromKVMHostProgressReply pr = (GetDownloadBitsFromKVMHostProgressReply) launcher.send(progress, true);
        assertTrue(String.valueOf(pr.getError()), pr.isSuccess());
        // Progress over two paths totals their actual sizes, for example a + b for volumes
        // reporting a and b bytes.
        assertEquals(v1.getActualSize() + v2.getActualSize(), pr.getTotalSize());

        CancelDownloadBitsFromKVMHostToPrimaryStorageMsg cancel = new CancelDownloadBitsFromKVMHostToPrimaryStorageMsg();
        cancel.setPrimaryStorageUuid(ps);
        cancel.setPrimaryStorageInstallPath(v2.getInstallPath());
        cancel.setLongJobUuid("job1");
        assertTrue(((MessageReply) launcher.send(cancel, true)).isSuccess());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/kvmhost/download/cancel".equals(c.get("agentCall"))
                && ("job1" + v2.getInstallPath()).equals(((SharedBlockKvmCommands.CancelDownloadBitsFromKVMHostCmd) c.get("cmd")).identificationCode)));
    }

    /**
     * Sends an encrypt message carrying a fixed encrypted key string; the reply is returned
     * unchecked so callers can expect failure.
     */
    private static MessageReply encrypt(String ps, VolumeInventory vol) throws Exception {
        EncryptVolumeBitsOnPrimaryStorageMsg msg = new EncryptVolumeBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuid(vol.getUuid());
        msg.setInstallPath(vol.getInstallPath());
        msg.setEncryptedDek("ZGVr");
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void encryptAVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();

        int from = AgentStandIn.calls().size();
        MessageReply r = encrypt(ps, vol);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(r instanceof EncryptVolumeBitsOnPrimaryStorageReply);
        // Only calls after the mark are searched, and the key must reach the agent unchanged in
        // the in-place encryption command.
        assertTrue(AgentStandIn.calls().subList(from, AgentStandIn.calls().size()).stream().anyMatch(c -> "/sharedblock/volume/encryptinplace".equals(c.get("agentCall"))
                && "ZGVr".equals(((SharedBlockKvmCommands.EncryptVolumeBitsCmd) c.get("cmd")).encryptedDek)));
    }

    @Test
    public void convertVolumeEncryptionAnswersTheVolumeSizes() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        ConvertVolumeEncryptionOnPrimaryStorageMsg msg = new ConvertVolumeEncryptionOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        vol.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        int from = AgentStandIn.calls().size();
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The reply maps each converted volume's uuid to its actual size, and this volume must be
        // in it.
        assertTrue(((ConvertVolumeEncryptionOnPrimaryStorageReply) r).getActualSizes().containsKey(vol.getUuid()));
        List<Map<String, Object>> calls = AgentStandIn.calls().subList(from, AgentStandIn.calls().size());
        // Conversion is the first agent call after the mark, and it carries the volume's uuid.
        assertEquals("/sharedblock/volume/convertencryption", calls.get(0).get("agentCall"));
        assertEquals(vol.getUuid(), ((SharedBlockKvmCommands.ConvertVolumeEncryptionCmd) calls.get(0).get("cmd")).volumeUuid);
        // then both hosts let go of the conversion's source path
        assertEquals(2, calls.subList(1, calls.size()).stream().filter(c -> "/sharedblock/volume/active".equals(c.get("agentCall"))
                && "NULL".equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType)
                && ("/dev/" + ps + "/" + vol.getUuid()).equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).installPath)).map(c -> c.get("target")).distinct().count());

        // a volume with no logical volume fails the chain with the volume named
        vol.setUuid(Platform.getUuid());
        // With a fresh uuid and an "x" appended to the path, no logical volume matches, so the
        // failure must name the new uuid.
        vol.setInstallPath(vol.getInstallPath() + "x");
        MessageReply bad = (MessageReply) launcher.send(msg, true);
        assertFalse(bad.isSuccess());
        assertTrue(bad.getError().toString(), bad.getError().toString().contains("failed to convert volume[uuid:" + vol.getUuid() + "]"));
    }

    @Test
    public void deleteVolumeBitsFreesTheVolume() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();

        DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setInstallPath(vol.getInstallPath());
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The reply has the delete's own reply type, not only a generic MessageReply.
        assertTrue(r instanceof DeleteVolumeBitsOnPrimaryStorageReply);

        // gone from the group: encrypting it fails
        assertFalse(encrypt(ps, vol).isSuccess());
    }

    /**
     * Asks one given host to activate the volume with a lock type, sent by its enum name; the
     * reply is returned unchecked.
     */
    private static MessageReply activate(String ps, String host, VolumeInventory vol, LvmlockdLockingType type) throws Exception {
        ActivateVolumeOnPrimaryStorageMsg msg = new ActivateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setHostUuid(host);
        msg.setInstallPath(vol.getInstallPath());
        msg.setLockType(type.toString());
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void activateExclusiveOnOneHostThenTheOtherIsRefused() throws Exception {
        // Builds the cluster and group directly, not through groupWithDisks, so the cluster uuid
        // is at hand for the host query.
        String c = SharedBlockGroupTest.cluster();
        String ps = SharedBlockGroupTest.group(c);
        // Ordering by uuid makes h1 and h2 the same two hosts on every run.
        List<Object> hosts = SharedBlockGroupTest.query("select h.uuid from HostVO h where h.clusterUuid = :c order by h.uuid", "c", c);
        String h1 = (String) hosts.get(0);
        String h2 = (String) hosts.get(1);
        // The group gets a disk here so the volume below can be created on it.
        SharedBlockGroupTest.addDisk(ps, "00000000000000000000000000000d01");
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();

        int from = AgentStandIn.calls().size();
        assertTrue(activate(ps, h1, vol, LvmlockdLockingType.EXCLUSIVE).isSuccess());
        // The first call after the mark is the activation, sent to h1 only with an EXCLUSIVE lock.
        Map<String, Object> call = AgentStandIn.calls().get(from);
        assertEquals("/sharedblock/volume/active", call.get("agentCall"));
        assertEquals(h1, call.get("target"));
        assertEquals("EXCLUSIVE", ((SharedBlockKvmCommands.ActiveVolumeCmd) call.get("cmd")).lockType);

        // the host's refusal comes back as the reply's error
        MessageReply sh = activate(ps, h2, vol, LvmlockdLockingType.SHARE);
        assertFalse(sh.isSuccess());
        // A shared lock on h2 is refused while h1 holds the volume exclusively, and the error
        // names h1.
        assertTrue(sh.getError().toString(), sh.getError().toString().contains("locked EXCLUSIVE by host[uuid:" + h1 + "]"));
    }

    @Test
    public void deleteImageCacheUnlocksOnEveryHostThenDeletes() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // The cache path names a fresh uuid; the delete must still succeed.
        String path = String.format("sharedblock://%s/%s", ps, Platform.getUuid());
        int before = AgentStandIn.calls().size();

        org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setInstallPath(path);
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());

        // Calls made by the cache delete only.
        List<Map<String, Object>> calls = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // each host lets go of it in the cache's delete, and again before the bits are deleted
        assertEquals(4, calls.stream().filter(c -> "/sharedblock/volume/active".equals(c.get("agentCall"))
                && "NULL".equals(((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType)).count());
        // The bits delete comes last, after every release.
        assertEquals("/sharedblock/bits/delete", calls.get(calls.size() - 1).get("agentCall"));
    }

    @Test
    public void batchSyncReadsTheBytesOfTheVolumesOnTheGroup() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory v1 = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        VolumeInventory v2 = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, 2 * GiB)).getVolume();
        String missing = Platform.getUuid();
        Map<String, String> paths = new HashMap<>();
        paths.put(v1.getUuid(), v1.getInstallPath());
        paths.put(v2.getUuid(), v2.getInstallPath());
        // A path with no logical volume behind it, to show the batch skips it rather than failing.
        paths.put(missing, String.format("sharedblock://%s/%s", ps, missing));

        BatchSyncVolumeSizeOnPrimaryStorageMsg msg = new BatchSyncVolumeSizeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuidInstallPaths(paths);
        BatchSyncVolumeSizeOnPrimaryStorageReply r = (BatchSyncVolumeSizeOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(v1.getActualSize(), r.getActualSizes().get(v1.getUuid()));
        assertEquals(v2.getActualSize(), r.getActualSizes().get(v2.getUuid()));
        // The missing volume has no entry, while the reply as a whole still succeeds.
        assertFalse(r.getActualSizes().containsKey(missing));
    }

    /**
     * Stores an entity row from alternating key and value arguments, all as JSON strings, numbers
     * included. An odd count of arguments throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static void store(String entity, String... kv) throws Exception {
        com.google.gson.JsonObject f = new com.google.gson.JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            f.addProperty(kv[i], kv[i + 1]);
        }
        launcher.store(entity, f);
    }

    @Test
    public void convertToThinCountsTheVolumeAndItsSnapshotsUnlessTheVolumeMoved() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        // A VolumeVO row for the volume, so the conversion can update its actualSize.
        store("org.fenlario.header.volume.VolumeVO", "uuid", vol.getUuid(), "name", "data", "primaryStorageUuid", ps,
                "installPath", vol.getInstallPath(), "size", String.valueOf(GiB));
        // A 2 GiB snapshot of the volume on the same group, counted into the volume's new actual
        // size.
        store("org.fenlario.header.storage.snapshot.VolumeSnapshotVO", "uuid", Platform.getUuid(), "name", "sp", "volumeUuid", vol.getUuid(),
                "primaryStorageUuid", ps, "size", String.valueOf(2 * GiB));

        SharedBlockConvertVolumeProvisioningMsg msg = new SharedBlockConvertVolumeProvisioningMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuid(vol.getUuid());
        msg.setInstallPath(vol.getInstallPath());
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The expected actual size is extent plus the snapshot's size: 4194304 + 2147483648 =
        // 2151677952 bytes.
        long extent = 4L * 1024 * 1024;
        assertEquals(extent + 2 * GiB, SharedBlockGroupTest.query("select v.actualSize from VolumeVO v where v.uuid = :u", "u", vol.getUuid()).get(0));

        // a conversion that ran on a path the volume no longer has leaves the volume as it is
        VolumeInventory other = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        msg.setId(Platform.getUuid());
        // The resend names another volume's path while keeping vol's uuid, so the stored actual
        // size must stay as it was.
        msg.setInstallPath(other.getInstallPath());
        MessageReply r2 = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r2.getError()), r2.isSuccess());
        assertEquals(extent + 2 * GiB, SharedBlockGroupTest.query("select v.actualSize from VolumeVO v where v.uuid = :u", "u", vol.getUuid()).get(0));
    }

    @Test
    public void aDataVolumeIsDownloadedIntoTheLogicalVolumeNamedAfterIt() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        GetInstallPathForDataVolumeDownloadMsg msg = new GetInstallPathForDataVolumeDownloadMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolumeUuid(Platform.getUuid());
        GetInstallPathForDataVolumeDownloadReply r = (GetInstallPathForDataVolumeDownloadReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(String.format("sharedblock://%s/%s", ps, msg.getVolumeUuid()), r.getInstallPath());
    }

    @Test
    public void deleteBitsRemovesAFolderOfLogicalVolumes() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();

        org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        // The group's own path with folder set reaches the agent as a folder delete of
        // "/dev/<group>".
        msg.setInstallPath("sharedblock://" + ps);
        msg.setFolder(true);
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(r instanceof org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply);
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/bits/delete".equals(c.get("agentCall"))
                && ((SharedBlockKvmCommands.DeleteBitsCmd) c.get("cmd")).folder
                && ("/dev/" + ps).equals(((SharedBlockKvmCommands.DeleteBitsCmd) c.get("cmd")).path)));

        // the volume in the folder is gone
        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(ps);
        sync.setVolumeUuid(vol.getUuid());
        sync.setInstallPath(vol.getInstallPath());
        // After the folder delete, syncing the volume that was in it fails.
        assertFalse(((MessageReply) launcher.send(sync, true)).isSuccess());

        // a group whose cluster has no host to delete on answers with the same reply type, error set
        String empty = SharedBlockGroupTest.group(SharedBlockGroupTest.store("org.fenlario.header.cluster.ClusterVO",
                "uuid", Platform.getUuid(), "name", "empty", "hypervisorType", "KVM"));
        // The same message, pointed at the hostless group.
        msg.setPrimaryStorageUuid(empty);
        msg.setInstallPath("sharedblock://" + empty);
        r = (MessageReply) launcher.send(msg, true);
        assertFalse(r.isSuccess());
        // The error reply keeps the delete's reply type, and the class name is printed if it does
        // not.
        assertTrue(r.getClass().getName(), r instanceof org.fenlario.header.storage.primary.DeleteBitsOnPrimaryStorageReply);
    }

    @Test
    public void aMemoryVolumeIsAnEmptyLogicalVolumeOfItsSize() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        // The memory volume's inventory gives no format; the command below is still created as
        // qcow2.
        msg.setVolume(Output.gson().fromJson(String.format("{\"uuid\": \"%s\", \"name\": \"memory\", \"size\": %d, \"type\": \"Memory\"}",
                Platform.getUuid(), 2 * GiB), VolumeInventory.class));
        int from = AgentStandIn.calls().size();
        InstantiateVolumeOnPrimaryStorageReply r = (InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("sharedblock://" + ps + "/" + msg.getVolume().getUuid(), r.getVolume().getInstallPath());
        List<Map<String, Object>> calls = AgentStandIn.calls().subList(from, AgentStandIn.calls().size());
        // Exactly one agent call: an empty-volume creation of the volume's 2 GiB.
        assertEquals(1, calls.size());
        SharedBlockKvmCommands.CreateEmptyVolumeCmd cmd = (SharedBlockKvmCommands.CreateEmptyVolumeCmd) calls.get(0).get("cmd");
        assertEquals(Long.valueOf(2 * GiB), cmd.size);
        assertEquals("qcow2", cmd.volumeFormat);
    }

    @Test
    public void aFlattenedVolumeHoldsItsWholeSize() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, 3 * GiB)).getVolume();
        vol.setPrimaryStorageUuid(ps);
        org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setVolume(vol);
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());

        SyncVolumeSizeOnPrimaryStorageMsg sync = new SyncVolumeSizeOnPrimaryStorageMsg();
        sync.setPrimaryStorageUuid(ps);
        sync.setVolumeUuid(vol.getUuid());
        sync.setInstallPath(vol.getInstallPath());
        SyncVolumeSizeOnPrimaryStorageReply sr = (SyncVolumeSizeOnPrimaryStorageReply) launcher.send(sync, true);
        // After flattening, the synced actual size is the full 3 GiB.
        assertEquals(Long.valueOf(3 * GiB), sr.getActualSize());
    }

    /** A VM starting on a host has the host lock its volumes on the group exclusively; when it stops, the host lets them go. */
    @Test
    public void aVmStartLocksItsVolumesOnItsHostAndItsStopReleasesThem() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        // The first host, by uuid, of a cluster the group is attached to; only calls to this host
        // are compared below.
        String host = (String) SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p order by h.uuid", "p", ps).get(0);
        String vm = Platform.getUuid();
        // The VM row starts in state Stopped, with no host.
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "name", "vm", "state", "Stopped");
        List<String> paths = new ArrayList<>();
        // One Root and one Data volume, each tied to the VM by a VolumeVO row; the expected paths
        // are rewritten to the "/dev/" form the agent commands carry.
        for (String type : new String[]{"Root", "Data"}) {
            VolumeInventory v = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
            store("org.fenlario.header.volume.VolumeVO", "uuid", v.getUuid(), "name", "v", "primaryStorageUuid", ps, "vmInstanceUuid", vm, "type", type,
                    "installPath", v.getInstallPath(), "size", String.valueOf(GiB));
            paths.add(v.getInstallPath().replace("sharedblock://", "/dev/"));
        }
        int from = AgentStandIn.calls().size();
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setHostUuid(host);
        start.setServiceId("vmInstance");
        MessageReply r = (MessageReply) launcher.send(start, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        org.fenlario.header.vm.StopVmInstanceMsg stop = new org.fenlario.header.vm.StopVmInstanceMsg();
        stop.setVmInstanceUuid(vm);
        stop.setServiceId("vmInstance");
        r = (MessageReply) launcher.send(stop, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());

        // Keeps the active calls sent to this host as "<lock> <path>" strings in call order.
        List<String> locks = AgentStandIn.calls().subList(from, AgentStandIn.calls().size()).stream()
                .filter(c -> "/sharedblock/volume/active".equals(c.get("agentCall")) && host.equals(c.get("target")))
                .map(c -> ((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType + " " + ((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).installPath)
                .collect(Collectors.toList());
        // Start locks Root then Data EXCLUSIVE; stop releases them with NULL locks in the same
        // order.
        assertEquals(Arrays.asList("EXCLUSIVE " + paths.get(0), "EXCLUSIVE " + paths.get(1), "NULL " + paths.get(0), "NULL " + paths.get(1)), locks);
    }

    /** A volume the group cannot delete now (no host of it is connected) is left to the garbage collector; the delete answers a success.
     * The job fails and stays while no host is connected, and deletes the bits once a host is back. */
    @Test
    public void aVolumeThatCannotBeDeletedNowIsLeftToTheGarbageCollector() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        VolumeInventory vol = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        List<Object> hosts = SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p", "p", ps);
        // Shuts down every host of the group's clusters, so none is connected when the delete is
        // sent.
        for (Object host : hosts) {
            org.fenlario.header.host.ShutdownHostMsg shutdown = new org.fenlario.header.host.ShutdownHostMsg();
            shutdown.setUuid((String) host);
            shutdown.setServiceId("host");
            assertTrue(((MessageReply) launcher.send(shutdown, true)).isSuccess());
        }
        DeleteVolumeOnPrimaryStorageMsg del = new DeleteVolumeOnPrimaryStorageMsg();
        del.setPrimaryStorageUuid(ps);
        del.setVolume(vol);
        MessageReply r = (MessageReply) launcher.send(del, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        org.fenlario.core.gc.GarbageCollector gc = org.fenlario.core.gc.GarbageCollector.getPending(String.format("gc-shared-block-%s-volume-%s", ps, vol.getInstallPath()));
        assertTrue(gc != null);

        org.fenlario.core.gc.TriggerGCJobMsg trigger = new org.fenlario.core.gc.TriggerGCJobMsg();
        trigger.setUuid(gc.uuid);
        trigger.setServiceId("gc");
        assertTrue(((MessageReply) launcher.send(trigger, true)).isSuccess());
        // With no host connected, the triggered job goes back to Idle and remains pending instead
        // of completing.
        assertEquals("Idle", gc.getStatus());
        assertTrue(gc.existedAndNotCompleted());

        org.fenlario.header.host.ReconnectHostMsg reconnect = new org.fenlario.header.host.ReconnectHostMsg();
        reconnect.setUuid((String) hosts.get(0));
        reconnect.setServiceId("host");
        // Once one host is reconnected, the next trigger completes the job, and a bits delete at
        // the volume's "/dev/" path is recorded.
        assertTrue(((MessageReply) launcher.send(reconnect, true)).isSuccess());
        assertTrue(((MessageReply) launcher.send(trigger, true)).isSuccess());
        assertEquals("Done", gc.getStatus());
        assertTrue(AgentStandIn.calls().stream().anyMatch(c -> "/sharedblock/bits/delete".equals(c.get("agentCall"))
                && ("/dev/" + ps + "/" + vol.getUuid()).equals(((SharedBlockKvmCommands.DeleteBitsCmd) c.get("cmd")).path)));
    }

    /** A VM moving live: both hosts share its volumes during the move, then the old host lets go and the new one holds them exclusively. */
    @Test
    public void aLiveMigrationMovesTheVolumeLocksToTheNewHost() throws Exception {
        String ps = SharedBlockGroupTest.groupWithDisks();
        List<Object> hosts = SharedBlockGroupTest.query("select h.uuid from HostVO h, PrimaryStorageClusterRefVO r where r.clusterUuid = h.clusterUuid"
                + " and r.primaryStorageUuid = :p order by h.uuid", "p", ps);
        String src = (String) hosts.get(0);
        String dst = (String) hosts.get(1);
        String vm = Platform.getUuid();
        // The VM row is Running on src, so migrating moves it to dst.
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "name", "vm", "hostUuid", src, "state", "Running");
        VolumeInventory v = ((InstantiateVolumeOnPrimaryStorageReply) instantiate(ps, GiB)).getVolume();
        store("org.fenlario.header.volume.VolumeVO", "uuid", v.getUuid(), "name", "v", "primaryStorageUuid", ps, "vmInstanceUuid", vm, "type", "Root",
                "installPath", v.getInstallPath(), "size", String.valueOf(GiB));
        int from = AgentStandIn.calls().size();
        org.fenlario.header.vm.MigrateVmMsg msg = new org.fenlario.header.vm.MigrateVmMsg();
        msg.setVmInstanceUuid(vm);
        msg.setHostUuid(dst);
        msg.setServiceId("vmInstance");
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());

        List<String> locks = AgentStandIn.calls().subList(from, AgentStandIn.calls().size()).stream()
                .filter(c -> "/sharedblock/volume/active".equals(c.get("agentCall")))
                .map(c -> c.get("target") + " " + ((SharedBlockKvmCommands.ActiveVolumeCmd) c.get("cmd")).lockType)
                .collect(Collectors.toList());
        // Both hosts share the volume during the move, then src releases it and dst takes it
        // exclusively, in that order.
        assertEquals(Arrays.asList(src + " SHARE", dst + " SHARE", src + " NULL", dst + " EXCLUSIVE"), locks);
    }
}
