/*
 * Tests that copying volume backups from one backup storage to another ("sync") and copying a lost
 * copy back ("recover") work end to end through messages sent with the launcher. A class-wide
 * setup makes two backup storages. Helpers write file rows, backup records and storage refs
 * straight into the store, then each test sends sync, recover or deletion messages and checks the
 * Ready refs and file paths per storage with queries. All tests share the launcher and both
 * storages, so each test makes fresh backups under new UUIDs and queries only by those UUIDs,
 * which keeps the result independent of test order.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APIRecoverBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Copying volume backups between image stores and recovering them, through the program. */
public class VolumeBackupSyncTest {
    /**
     * Set once in boot and used by every helper and test; nothing resets it between tests.
     */
    private static Launcher launcher;
    private static String bs1;
    private static String bs2;

    /**
     * Runs once before any test. bs1 and bs2 hold the values later written as backupStorageUuid,
     * and the "/sync-1" and "/sync-2" prefixes match the install paths the helpers build.
     */
    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs1 = TestLauncher.backupStorage("/sync-1");
        bs2 = TestLauncher.backupStorage("/sync-2");
    }

    /**
     * Stores one image store file row of fixed size 1024 on the given storage. A null parent is
     * written as JSON null and marks the bottom of a chain, as for the full file in backupOnBs1.
     */
    private static void file(String bs, String path, String parent) throws Exception {
        JsonObject f = new JsonObject();
        f.addProperty("backupStorageUuid", bs);
        f.addProperty("installPath", path);
        f.addProperty("parentInstallPath", parent);
        f.addProperty("size", 1024);
        launcher.store("org.fenlario.standin.ImageStoreFileVO", f);
    }

    /** An incremental backup on bs1: its file and the file it is based on. */
    private static String backupOnBs1() throws Exception {
        return backupOnBs1(null);
    }

    /**
     * Builds a two-file chain on bs1 with inc on top of full, then a backup whose ref points at
     * the top file. For uuid u the files are /sync-1/u/full.qcow2 and /sync-1/u/inc.qcow2, so
     * filesOn(bs1, u) finds both. A null groupUuid leaves the backup outside any group.
     */
    private static String backupOnBs1(String groupUuid) throws Exception {
        String uuid = Platform.getUuid();
        String full = "/sync-1/" + uuid + "/full.qcow2";
        String inc = "/sync-1/" + uuid + "/inc.qcow2";
        file(bs1, full, null);
        file(bs1, inc, full);
        backup(uuid, groupUuid, bs1, inc);
        return uuid;
    }

    /** A Ready backup record with its ref on one backup storage. */
    private static void backup(String uuid, String groupUuid, String bs, String installPath) throws Exception {
        JsonObject b = new JsonObject();
        b.addProperty("uuid", uuid);
        // Each backup gets a new random volume UUID, so no two backups made here share a volume.
        b.addProperty("volumeUuid", Platform.getUuid());
        b.addProperty("status", "Ready");
        b.addProperty("groupUuid", groupUuid);
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", b);
        // The ref ties the backup to one storage and is written Ready, which is the only status
        // refs() counts.
        JsonObject r = new JsonObject();
        r.addProperty("volumeBackupUuid", uuid);
        r.addProperty("backupStorageUuid", bs);
        r.addProperty("installPath", installPath);
        r.addProperty("status", "Ready");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupStorageRefVO", r);
    }

    /**
     * Matches files whose install path contains the backup UUID anywhere, ordered by path. Two
     * storages holding the same chain under the same paths therefore give equal lists, which the
     * test at 110 relies on.
     */
    private static List<Object> filesOn(String bs, String backupUuid) {
        Map<String, Object> p = new HashMap<>();
        p.put("bs", bs);
        p.put("path", "%" + backupUuid + "%");
        return launcher.query("select f.installPath from ImageStoreFileVO f where f.backupStorageUuid = :bs and f.installPath like :path order by f.installPath", p);
    }

    /**
     * Returns the storages that hold a Ready ref, sorted by UUID, so a one-element result can be
     * compared with Arrays.asList.
     */
    private static List<Object> refs(String backupUuid) {
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", backupUuid);
        return launcher.query("select r.backupStorageUuid from VolumeBackupStorageRefVO r where r.volumeBackupUuid = :uuid and r.status = 'Ready' order by r.backupStorageUuid", p);
    }

    /**
     * Syncs a bs1 backup to bs2. It expects both storages in the inventory, two Ready refs,
     * identical file lists, and exactly one push call for this backup, meaning the whole chain
     * goes in one push. A second sync of the same backup to the same storage is expected to fail
     * with "already" in its details.
     */
    @Test
    public void syncPushesTheBackupWithItsChainToTheOtherImageStore() throws Exception {
        String b = backupOnBs1();
        APISyncBackupFromImageStoreBackupStorageMsg msg = new APISyncBackupFromImageStoreBackupStorageMsg();
        msg.setUuid(b);
        msg.setSrcBackupStorageUuid(bs1);
        msg.setDstBackupStorageUuid(bs2);
        APISyncBackupFromImageStoreBackupStorageEvent evt = (APISyncBackupFromImageStoreBackupStorageEvent) launcher.send(msg, false);

        // The error is passed as the assertion message so a failure shows why the sync was
        // refused.
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertTrue(evt.getInventory().getBackupStorageUuids().containsAll(Arrays.asList(bs1, bs2)));
        assertEquals(2, refs(b).size());
        assertEquals(filesOn(bs1, b), filesOn(bs2, b));
        // The calls from every test end up in the list AgentStandIn.calls() returns, so the cmd is
        // turned into JSON and searched for this backup's UUID to count only its pushes.
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/imagestore/push".equals(c.get("agentCall"))
                && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains(b)).count());

        // The repeat uses the non-API sync message, so its answer is read as a MessageReply, not
        // an APIEvent.
        SyncBackupFromImageStoreBackupStorageMsg again = new SyncBackupFromImageStoreBackupStorageMsg();
        again.setUuid(b);
        again.setSrcBackupStorageUuid(bs1);
        again.setDstBackupStorageUuid(bs2);
        MessageReply reply = (MessageReply) launcher.send(again, false);
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("already"));
    }

    /**
     * Syncs to bs2, then deletes the bs1 copy so only the bs2 ref is left. Recovering with src bs1
     * and dst bs2 must then bring the copy back to bs1, as the file count on bs1 shows. For
     * recover, src names the storage that receives the copy and dst the one that still holds it.
     */
    @Test
    public void recoverPullsALostCopyBack() throws Exception {
        String b = backupOnBs1();
        SyncBackupFromImageStoreBackupStorageMsg sync = new SyncBackupFromImageStoreBackupStorageMsg();
        sync.setUuid(b);
        sync.setSrcBackupStorageUuid(bs1);
        sync.setDstBackupStorageUuid(bs2);
        assertTrue(((MessageReply) launcher.send(sync, false)).isSuccess());
        VolumeBackupDeletionMsg del = new VolumeBackupDeletionMsg();
        del.setUuid(b);
        del.setBackupStorageUuids(Arrays.asList(bs1));
        assertTrue(((MessageReply) launcher.send(del, false)).isSuccess());
        assertEquals(Arrays.asList(bs2), refs(b));

        APIRecoverBackupFromImageStoreBackupStorageMsg msg = new APIRecoverBackupFromImageStoreBackupStorageMsg();
        msg.setUuid(b);
        msg.setSrcBackupStorageUuid(bs1);
        msg.setDstBackupStorageUuid(bs2);
        APIEvent evt = (APIEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(2, refs(b).size());
        assertEquals(2, filesOn(bs1, b).size());
    }

    /**
     * Parent and child each have one ref on bs2 only: the parent's ref points at full and the
     * child's at inc, which is based on full. Recovering only the child copies the whole chain to
     * bs1, so the parent must also gain a bs1 ref.
     */
    @Test
    public void recoverRecordsTheCopiedChainOnTheStorageItWasCopiedTo() throws Exception {
        String parent = Platform.getUuid();
        String child = Platform.getUuid();
        String full = "/sync-2/" + parent + "/full.qcow2";
        String inc = "/sync-2/" + child + "/inc.qcow2";
        file(bs2, full, null);
        file(bs2, inc, full);
        backup(parent, null, bs2, full);
        backup(child, null, bs2, inc);

        APIRecoverBackupFromImageStoreBackupStorageMsg msg = new APIRecoverBackupFromImageStoreBackupStorageMsg();
        msg.setUuid(child);
        msg.setSrcBackupStorageUuid(bs1);
        msg.setDstBackupStorageUuid(bs2);
        APIEvent evt = (APIEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", parent);
        // the parent's file now lies on both storages: one ref each
        List<Object> parentRefs = launcher.query("select r.backupStorageUuid from VolumeBackupStorageRefVO r where r.volumeBackupUuid = :uuid", p);
        assertEquals(2, parentRefs.size());
        assertTrue(parentRefs.containsAll(Arrays.asList(bs1, bs2)));
    }

    /**
     * The backup exists only on bs1, so a sync that names bs2 as the source must fail and leave
     * the refs as they were.
     */
    @Test
    public void syncOfABackupNotOnTheSourceIsRefused() throws Exception {
        String b = backupOnBs1();
        APISyncBackupFromImageStoreBackupStorageMsg msg = new APISyncBackupFromImageStoreBackupStorageMsg();
        msg.setUuid(b);
        msg.setSrcBackupStorageUuid(bs2);
        msg.setDstBackupStorageUuid(bs1);
        APIEvent evt = (APIEvent) launcher.send(msg, false);
        assertFalse(evt.isSuccess());
        assertEquals(Arrays.asList(bs1), refs(b));
    }

    /**
     * Makes two backups in one group. A group sync must report both. A group recover to bs1 is
     * refused while bs1 still holds both copies. After the bs1 copy of each is deleted, the same
     * recover succeeds, reports both backups and gives each of them two Ready refs again.
     */
    @Test
    public void vmBackupSyncAndRecoverHandleEveryBackupOfTheGroup() throws Exception {
        String group = Platform.getUuid();
        String root = backupOnBs1(group);
        String data = backupOnBs1(group);
        APISyncVmBackupFromImageStoreBackupStorageMsg sync = new APISyncVmBackupFromImageStoreBackupStorageMsg();
        sync.setGroupUuid(group);
        sync.setSrcBackupStorageUuid(bs1);
        sync.setDstBackupStorageUuid(bs2);
        APISyncVmBackupFromImageStoreBackupStorageEvent evt = (APISyncVmBackupFromImageStoreBackupStorageEvent) launcher.send(sync, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(2, evt.getInventories().size());

        // both copies on bs1 still exist: recovering to bs1 is refused
        APIRecoverVmBackupFromImageStoreBackupStorageMsg recover = new APIRecoverVmBackupFromImageStoreBackupStorageMsg();
        recover.setGroupUuid(group);
        recover.setSrcBackupStorageUuid(bs1);
        recover.setDstBackupStorageUuid(bs2);
        assertFalse(((APIEvent) launcher.send(recover, false)).isSuccess());

        // Removes only the bs1 copy of each backup in the group, so bs2 stays the sole holder
        // before the recover.
        for (String b : Arrays.asList(root, data)) {
            VolumeBackupDeletionMsg del = new VolumeBackupDeletionMsg();
            del.setUuid(b);
            del.setBackupStorageUuids(Arrays.asList(bs1));
            assertTrue(((MessageReply) launcher.send(del, false)).isSuccess());
        }
        recover = new APIRecoverVmBackupFromImageStoreBackupStorageMsg();
        recover.setGroupUuid(group);
        recover.setSrcBackupStorageUuid(bs1);
        recover.setDstBackupStorageUuid(bs2);
        APIRecoverVmBackupFromImageStoreBackupStorageEvent revt = (APIRecoverVmBackupFromImageStoreBackupStorageEvent) launcher.send(recover, false);
        assertTrue(String.valueOf(revt.getError()), revt.isSuccess());
        assertEquals(2, revt.getInventories().size());
        assertEquals(2, refs(root).size());
        assertEquals(2, refs(data).size());
    }
}
