/*
 * Exercises three ways of deleting volume backups: the internal VolumeBackupDeletionMsg for chosen
 * storages, with or without dbOnly, the API delete of one backup, and the API delete of a whole VM
 * backup group. backup writes the records straight into the store, one Ready ref per storage, so
 * no create precedes a deletion. Results are read through refs for the remaining storage refs,
 * exists for the backup row, and deleteCalls for recorded delete agent calls. The two storages are
 * made once per class and shared, which is why every check goes by backup uuid.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APIDeleteVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Deleting volume and VM backups, through the program as it starts. */
public class VolumeBackupDeletionTest {
    private static Launcher launcher;
    private static String bs1;
    private static String bs2;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        bs1 = TestLauncher.backupStorage("/vb-1");
        bs2 = TestLauncher.backupStorage("/vb-2");
    }

    /** A backup record with a copy on each given backup storage, as a create leaves it. */
    private static String backup(String groupUuid, String... bsUuids) throws Exception {
        String uuid = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", uuid);
        f.addProperty("name", "b-" + uuid.substring(0, 6));
        // Each backup gets its own fresh volume uuid, so backups have nothing in common but the
        // group passed in.
        f.addProperty("volumeUuid", Platform.getUuid());
        // A null groupUuid goes into the JSON as null, leaving the backup outside any group.
        f.addProperty("groupUuid", groupUuid);
        f.addProperty("type", "Data");
        f.addProperty("status", "Ready");
        launcher.store("org.fenlario.header.storage.backup.VolumeBackupVO", f);
        for (String bs : bsUuids) {
            JsonObject r = new JsonObject();
            r.addProperty("volumeBackupUuid", uuid);
            r.addProperty("backupStorageUuid", bs);
            // installPath embeds the backup uuid, which is what deleteCalls looks for in each
            // delete command.
            r.addProperty("installPath", "/volumebackup/" + uuid + "/" + bs);
            r.addProperty("status", "Ready");
            launcher.store("org.fenlario.header.storage.backup.VolumeBackupStorageRefVO", r);
        }
        return uuid;
    }

    private static List<Object> refs(String backupUuid) {
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", backupUuid);
        return launcher.query("select r.backupStorageUuid from VolumeBackupStorageRefVO r where r.volumeBackupUuid = :uuid", p);
    }

    private static boolean exists(String backupUuid) {
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", backupUuid);
        return !launcher.query("select b.uuid from VolumeBackupVO b where b.uuid = :uuid", p).isEmpty();
    }

    /**
     * Serializes each recorded command to JSON and matches the backup uuid in it; since every
     * installPath written by backup holds that uuid, deleting a backup with two copies gives a
     * count of 2.
     */
    private static long deleteCalls(String backupUuid) {
        return AgentStandIn.calls().stream().filter(c -> "/imagestore/delete".equals(c.get("agentCall"))
                && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains(backupUuid)).count();
    }

    @Test
    public void deletionFromOneStorageKeepsTheOtherCopy() throws Exception {
        // Two copies with only bs2 named: the bs1 ref and the record stay, and one delete call is
        // made.
        String b = backup(null, bs1, bs2);
        VolumeBackupDeletionMsg msg = new VolumeBackupDeletionMsg();
        msg.setUuid(b);
        msg.setBackupStorageUuids(Collections.singletonList(bs2));

        assertTrue(((MessageReply) launcher.send(msg, false)).isSuccess());
        assertEquals(Collections.singletonList(bs1), refs(b));
        assertTrue(exists(b));
        assertEquals(1, deleteCalls(b));
    }

    @Test
    public void dbOnlyDeletionLeavesTheBitsAlone() throws Exception {
        String b = backup(null, bs1);
        VolumeBackupDeletionMsg msg = new VolumeBackupDeletionMsg();
        msg.setUuid(b);
        msg.setBackupStorageUuids(Collections.singletonList(bs1));
        // With dbOnly the last ref and the record are dropped but no delete call reaches the
        // storage.
        msg.setDbOnly(true);

        assertTrue(((MessageReply) launcher.send(msg, false)).isSuccess());
        assertEquals(Collections.emptyList(), refs(b));
        assertFalse(exists(b));
        assertEquals(0, deleteCalls(b));
    }

    @Test
    public void apiDeletionRemovesEveryCopyAndTheRecord() throws Exception {
        // The API delete names no storage, so both copies go, with two delete calls.
        String b = backup(null, bs1, bs2);
        APIDeleteVolumeBackupMsg msg = new APIDeleteVolumeBackupMsg();
        msg.setUuid(b);

        assertTrue(((APIEvent) launcher.send(msg, false)).isSuccess());
        assertEquals(Collections.emptyList(), refs(b));
        assertFalse(exists(b));
        assertEquals(2, deleteCalls(b));

        // the backup is gone now: a second deletion is refused
        msg = new APIDeleteVolumeBackupMsg();
        msg.setUuid(b);
        APIEvent evt = (APIEvent) launcher.send(msg, false);
        assertFalse(evt.isSuccess());
        // The refusal's error details name the uuid of the backup that no longer exists.
        assertTrue(evt.getError().getDetails().contains(b));
    }

    @Test
    public void vmBackupDeletionRemovesTheWholeGroup() throws Exception {
        // root and data share one group, so the group delete removes both; other has no group and
        // must survive.
        String group = Platform.getUuid();
        String root = backup(group, bs1);
        String data = backup(group, bs1, bs2);
        String other = backup(null, bs1);
        APIDeleteVmBackupMsg msg = new APIDeleteVmBackupMsg();
        msg.setGroupUuid(group);

        assertTrue(((APIEvent) launcher.send(msg, false)).isSuccess());
        for (String b : Arrays.asList(root, data)) {
            assertFalse(exists(b));
            assertEquals(Collections.emptyList(), refs(b));
        }
        assertTrue(exists(other));
    }
}
