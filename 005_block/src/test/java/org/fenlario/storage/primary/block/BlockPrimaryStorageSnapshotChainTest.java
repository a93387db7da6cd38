/*
 * Tests how snapshot-chain messages on block primary storage chain-ps1 turn into array calls. boot
 * registers the storage through BlockStorageFixture, creates the 1 MiB volume chain-v1 once for
 * the whole class, and keeps the volume's install path. Each test sends a message through the
 * shared Launcher. It then reads BlockStorageFixture.callsTo(ARRAY), the list of array endpoints
 * called so far. The tests compare counts taken before and after the send, so calls left by
 * earlier tests do not shift the assertions. Where a handler must look up a snapshot record, the
 * test first writes a VolumeSnapshotVO row with launcher.store.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import com.google.gson.JsonParser;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotReply;
import org.fenlario.header.storage.primary.CheckSnapshotMsg;
import org.fenlario.header.storage.primary.FlattenVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PurgeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.TakeSnapshotMsg;
import org.fenlario.header.storage.primary.TakeSnapshotReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.VolumeSnapshotStruct;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Merge, flatten, a new snapshot's install path, shrink, check, purge and group snapshots, on a storage whose snapshots stand on their own. */
public class BlockPrimaryStorageSnapshotChainTest {
    /**
     * Key under which the fixture records this storage's array calls; its port matches the 9451
     * given to addStorage in boot.
     */
    private static final String ARRAY = "127.0.0.1:9451";
    private static Launcher launcher;
    /**
     * Install path the array reported for chain-v1 in boot; a new snapshot is expected to report
     * exactly this path.
     */
    private static String installPath;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        BlockStorageFixture.addStorage(launcher, "chain-ps1", 9451);
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid("chain-v1");
        // 1L << 20 is 1,048,576 bytes.
        vol.setSize(1L << 20);
        InstantiateVolumeOnPrimaryStorageMsg msg = new InstantiateVolumeOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        msg.setVolume(vol);
        // The cast expects the handler to answer with InstantiateVolumeOnPrimaryStorageReply; any
        // other reply type fails the whole class setup with a ClassCastException.
        InstantiateVolumeOnPrimaryStorageReply reply = (InstantiateVolumeOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(reply.isSuccess());
        installPath = reply.getVolume().getInstallPath();
    }

    /**
     * Builds an inventory with only the uuid set; size, install path and VM stay unset. A success
     * with it shows that the handler found the LUN from the volume uuid alone.
     */
    private static VolumeInventory volume(String uuid) {
        VolumeInventory vol = new VolumeInventory();
        vol.setUuid(uuid);
        return vol;
    }

    @Test
    public void mergeOnlyReadsTheVolumeLun() throws Exception {
        // Taken before sending, so the assertions check exactly what merge and flatten add to the
        // shared call list.
        int before = BlockStorageFixture.callsTo(ARRAY).size();
        MergeVolumeSnapshotOnPrimaryStorageMsg msg = new MergeVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        VolumeSnapshotInventory from = new VolumeSnapshotInventory();
        from.setUuid("chain-s1");
        msg.setFrom(from);
        msg.setTo(volume("chain-v1"));
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        // The reply's error is the assertion message, so a failure shows why the handler refused.
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        List<String> calls = BlockStorageFixture.callsTo(ARRAY);
        // before + 1: merge made a single array call, and the next line shows it was only a LUN
        // lookup, with no copy or merge on the array.
        assertEquals(before + 1, calls.size());
        assertEquals("/xstor/api/lun/get", calls.get(calls.size() - 1));
        // a flatten, too, only finds the LUN on the array
        FlattenVolumeOnPrimaryStorageMsg flatten = new FlattenVolumeOnPrimaryStorageMsg();
        flatten.setPrimaryStorageUuid("chain-ps1");
        flatten.setVolume(volume("chain-v1"));
        assertTrue(((MessageReply) launcher.send(flatten, true)).isSuccess());
        calls = BlockStorageFixture.callsTo(ARRAY);
        // before + 2: one lookup for the merge, one for the flatten, and nothing else.
        assertEquals(before + 2, calls.size());
        assertEquals("/xstor/api/lun/get", calls.get(calls.size() - 1));
    }

    @Test
    public void newSnapshotPathIsWhereHostsSeeTheLun() throws Exception {
        AskInstallPathForNewSnapshotMsg msg = new AskInstallPathForNewSnapshotMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        msg.setVolumeInventory(volume("chain-v1"));
        AskInstallPathForNewSnapshotReply reply = (AskInstallPathForNewSnapshotReply) launcher.send(msg, true);
        // The snapshot path is the volume's own install path, the one hosts use for the LUN, not a
        // separate location.
        assertEquals(installPath, reply.getSnapshotInstallPath());
    }

    @Test
    public void shrinkKeepsTheSnapshotSize() throws Exception {
        // The shrink message carries only the uuid chain-s2, so the record with size 4096 must
        // exist before sending.
        launcher.store("org.fenlario.header.storage.snapshot.VolumeSnapshotVO", JsonParser.parseString(
                "{\"uuid\":\"chain-s2\",\"volumeUuid\":\"chain-v1\",\"primaryStorageUuid\":\"chain-ps1\",\"size\":4096}").getAsJsonObject());
        ShrinkVolumeSnapshotOnPrimaryStorageMsg msg = new ShrinkVolumeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        msg.setSnapshotUuid("chain-s2");
        ShrinkVolumeSnapshotOnPrimaryStorageReply reply = (ShrinkVolumeSnapshotOnPrimaryStorageReply) launcher.send(msg, true);
        // Old size 4096, new size 4096, delta 4096 − 4096 = 0: shrinking leaves an array snapshot
        // unchanged.
        assertEquals(4096, reply.getShrinkResult().getOldSize());
        assertEquals(4096, reply.getShrinkResult().getSize());
        assertEquals(0, reply.getShrinkResult().getDeltaSize());
    }

    @Test
    public void checkFindsTheVolumeLunAndRefusesAVolumeWithoutLun() throws Exception {
        CheckSnapshotMsg msg = new CheckSnapshotMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        msg.setVolumeUuid("chain-v1");
        // Only lun/get entries are counted, since the check must add exactly one lookup, whatever
        // else is in the list.
        long gets = BlockStorageFixture.callsTo(ARRAY).stream().filter("/xstor/api/lun/get"::equals).count();
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        assertEquals(gets + 1, BlockStorageFixture.callsTo(ARRAY).stream().filter("/xstor/api/lun/get"::equals).count());
        // A fresh message for chain-none, a volume that has no LUN on this storage. The reply must
        // fail with LUN_CAN_NOT_BE_FOUND specifically, not just fail.
        msg = new CheckSnapshotMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        msg.setVolumeUuid("chain-none");
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertFalse(reply.isSuccess());
        assertEquals(LunErrors.LUN_CAN_NOT_BE_FOUND.toString(), reply.getError().getCode());
    }

    @Test
    public void purgeDeletesEachSnapshotOnTheArrayOnce() throws Exception {
        // A volume of its own, so the purge of chain-v2 covers only the two snapshots taken here,
        // not those other tests take on chain-v1.
        VolumeInventory vol = volume("chain-v2");
        vol.setSize(4096);
        InstantiateVolumeOnPrimaryStorageMsg create = new InstantiateVolumeOnPrimaryStorageMsg();
        create.setPrimaryStorageUuid("chain-ps1");
        create.setVolume(vol);
        assertTrue(((MessageReply) launcher.send(create, true)).isSuccess());
        for (String uuid : new String[]{"chain-p1", "chain-p2"}) {
            VolumeSnapshotInventory current = new VolumeSnapshotInventory();
            current.setUuid(uuid);
            current.setVolumeUuid("chain-v2");
            VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
            struct.setCurrent(current);
            TakeSnapshotMsg take = new TakeSnapshotMsg();
            take.setPrimaryStorageUuid("chain-ps1");
            take.setStruct(struct);
            // Each row stored below holds the install path from this reply. The purge then issues
            // one snapshot/delete per row.
            String path = ((TakeSnapshotReply) launcher.send(take, true)).getInventory().getPrimaryStorageInstallPath();
            launcher.store("org.fenlario.header.storage.snapshot.VolumeSnapshotVO", JsonParser.parseString(String.format(
                    "{\"uuid\":\"%s\",\"volumeUuid\":\"chain-v2\",\"primaryStorageUuid\":\"chain-ps1\",\"primaryStorageInstallPath\":\"%s\"}", uuid, path)).getAsJsonObject());
        }
        PurgeSnapshotOnPrimaryStorageMsg msg = new PurgeSnapshotOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid("chain-ps1");
        msg.setVolumeUuid("chain-v2");
        long deletes = BlockStorageFixture.callsTo(ARRAY).stream().filter("/xstor/api/snapshot/delete"::equals).count();
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        // deletes + 2: one delete for chain-p1 and one for chain-p2, none repeated.
        assertEquals(deletes + 2, BlockStorageFixture.callsTo(ARRAY).stream().filter("/xstor/api/snapshot/delete"::equals).count());
        // the array has them no more: a second purge is refused
        assertFalse(((MessageReply) launcher.send(msg, true)).isSuccess());
    }

    @Test
    public void groupSnapshotIsTakenOnTheArrayWithItsRecord() throws Exception {
        VolumeSnapshotInventory current = new VolumeSnapshotInventory();
        current.setUuid("chain-g1");
        current.setVolumeUuid("chain-v1");
        VolumeSnapshotStruct struct = new VolumeSnapshotStruct();
        struct.setCurrent(current);
        // A group of one job: volume chain-v1 on chain-ps1, with chain-g1 as the snapshot to make.
        CreateVolumesSnapshotsJobStruct job = new CreateVolumesSnapshotsJobStruct();
        job.setVolumeUuid("chain-v1");
        job.setPrimaryStorageUuid("chain-ps1");
        job.setVolumeSnapshotStruct(struct);
        CreateVolumesSnapshotOverlayInnerMsg msg = new CreateVolumesSnapshotOverlayInnerMsg();
        msg.setVolumeSnapshotJobs(Collections.singletonList(job));
        // The message goes to the snapshot.volume service rather than to a primary storage, so the
        // test covers the route from that service down to the array.
        msg.setServiceId("snapshot.volume");
        CreateVolumesSnapshotOverlayInnerReply reply = (CreateVolumesSnapshotOverlayInnerReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        String path = reply.getInventories().get(0).getPrimaryStorageInstallPath();
        // The stored record for chain-g1 must be Ready and hold the same install path the reply
        // returned, so the database and the array agree.
        Object[] record = (Object[]) BlockStorageFixture.rows(launcher, "select s.status, s.primaryStorageInstallPath from VolumeSnapshotVO s where s.uuid = :u", "chain-g1").get(0);
        assertEquals("Ready", record[0]);
        assertEquals(path, record[1]);
        // The newest array call is snapshot/create, which shows the group snapshot was made on the
        // array itself.
        assertEquals("/xstor/api/snapshot/create", BlockStorageFixture.callsTo(ARRAY).get(BlockStorageFixture.callsTo(ARRAY).size() - 1));
    }
}
