/*
 * Drives database backup create, sync, export and delete through the shared Launcher and checks
 * each outcome in two places: the DatabaseBackupVO and DatabaseBackupStorageRefVO rows read back
 * with queries, and the agent calls recorded by AgentStandIn. Each test registers its own backup
 * storages with TestLauncher.backupStorage under a distinct url and makes its own backup, so the
 * tests share one program without sharing records. create turns a name and storage uuids into a
 * create message, refs lists the storages holding a backup, and agentCalls counts calls to one
 * agent path aimed at one storage.
 */
package org.fenlario.storage.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupMsg;
import org.fenlario.header.storage.database.backup.APIDeleteDatabaseBackupMsg;
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageEvent;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.APISyncDatabaseBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.database.backup.APISyncDatabaseBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupInventory;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Database backups, through the program as it starts. */
public class DatabaseBackupTest {
    /**
     * Set by boot before any test runs; every helper reads it, so the helpers only work once boot
     * has run.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Arrays.asList keeps the storage uuids in the order given, which is the order the create test
     * expects them to be tried; the reply is cast to APIEvent, so a reply of another type would
     * throw ClassCastException.
     */
    private static APIEvent create(String name, String... bsUuids) throws Exception {
        APICreateDatabaseBackupMsg msg = new APICreateDatabaseBackupMsg();
        msg.setName(name);
        msg.setBackupStorageUuids(Arrays.asList(bsUuids));
        return (APIEvent) launcher.send(msg, false);
    }

    /**
     * Ordered by backupStorageUuid so the result can be compared with a list by equals; a backup
     * with no refs left gives an empty list.
     */
    private static List<Object> refs(String dbUuid) {
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", dbUuid);
        return launcher.query("select r.backupStorageUuid from DatabaseBackupStorageRefVO r where r.databaseBackupUuid = :uuid order by r.backupStorageUuid", p);
    }

    /**
     * Counts recorded calls whose agentCall equals path and whose target equals target; because
     * the target is a storage uuid made fresh by the calling test, calls from other tests never
     * add to the count.
     */
    private static long agentCalls(String path, String target) {
        return AgentStandIn.calls().stream().filter(c -> path.equals(c.get("agentCall")) && target.equals(c.get("target"))).count();
    }

    @Test
    public void createTriesTheStoragesInOrderUntilOneSucceeds() throws Exception {
        // The first uuid passed to create matches no stored storage, so that attempt has to fail
        // and bs is tried next; the backup must then be Ready with a ref on bs alone and exactly
        // one backup agent call aimed at bs.
        String bs = TestLauncher.backupStorage("/create");
        APIEvent evt = create("nightly", Platform.getUuid(), bs);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        DatabaseBackupInventory inv = ((APICreateDatabaseBackupEvent) evt).getInventory();
        assertEquals("nightly", inv.getName());
        assertEquals("Ready", inv.getStatus());
        assertEquals(Collections.singletonList(bs), refs(inv.getUuid()));
        assertEquals(1, agentCalls("/imagestore/database/backup", bs));
    }

    @Test
    public void createReportsTheFirstErrorWhenEveryStorageFails() throws Exception {
        // Neither uuid names a stored storage, so every attempt fails; the error details must
        // carry missing1, the first uuid tried, and no DatabaseBackupVO row named lost may remain.
        String missing1 = Platform.getUuid();
        APIEvent evt = create("lost", missing1, Platform.getUuid());

        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains(missing1));
        assertEquals(Collections.emptyList(), launcher.query("select b.uuid from DatabaseBackupVO b where b.name = 'lost'", new HashMap<>()));
    }

    @Test
    public void syncCopiesTheBackupToAnotherImageStore() throws Exception {
        // The backup is created on src only, so the ref on dst can come only from the sync.
        String src = TestLauncher.backupStorage("/sync-src");
        String dst = TestLauncher.backupStorage("/sync-dst");
        String db = ((APICreateDatabaseBackupEvent) create("to-sync", src)).getInventory().getUuid();

        APISyncDatabaseBackupFromImageStoreBackupStorageMsg msg = new APISyncDatabaseBackupFromImageStoreBackupStorageMsg();
        msg.setUuid(db);
        msg.setSrcBackupStorageUuid(src);
        msg.setDstBackupStorageUuid(dst);
        APISyncDatabaseBackupFromImageStoreBackupStorageEvent evt = (APISyncDatabaseBackupFromImageStoreBackupStorageEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertTrue(evt.getInventory().getBackupStorageUuids().containsAll(Arrays.asList(src, dst)));
        assertEquals(2, refs(db).size());
        // The copy shows up as a single push call aimed at the source storage, not the
        // destination.
        assertEquals(1, agentCalls("/imagestore/push", src));

        // a second copy to the same storage is refused
        msg = new APISyncDatabaseBackupFromImageStoreBackupStorageMsg();
        msg.setUuid(db);
        msg.setSrcBackupStorageUuid(src);
        msg.setDstBackupStorageUuid(dst);
        assertFalse(((APIEvent) launcher.send(msg, false)).isSuccess());
    }

    @Test
    public void exportAndDeleteTheExport() throws Exception {
        String bs = TestLauncher.backupStorage("/export");
        String db = ((APICreateDatabaseBackupEvent) create("to-export", bs)).getInventory().getUuid();
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", db);
        // The backup has a single ref here, so get(0) on this query always reads the ref on bs.
        String urlQuery = "select r.exportUrl from DatabaseBackupStorageRefVO r where r.databaseBackupUuid = :uuid";

        APIExportDatabaseBackupFromBackupStorageMsg emsg = new APIExportDatabaseBackupFromBackupStorageMsg();
        emsg.setDatabaseBackupUuid(db);
        emsg.setBackupStorageUuid(bs);
        APIExportDatabaseBackupFromBackupStorageEvent evt = (APIExportDatabaseBackupFromBackupStorageEvent) launcher.send(emsg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertNotNull(evt.getDatabaseBackupUrl());
        // The url in the reply must be the one written to the ref row.
        assertEquals(evt.getDatabaseBackupUrl(), launcher.query(urlQuery, p).get(0));

        APIDeleteExportedDatabaseBackupFromBackupStorageMsg dmsg = new APIDeleteExportedDatabaseBackupFromBackupStorageMsg();
        dmsg.setDatabaseBackupUuid(db);
        dmsg.setBackupStorageUuid(bs);
        assertTrue(((APIEvent) launcher.send(dmsg, false)).isSuccess());
        // Deleting the export sets exportUrl back to null while keeping the ref row; if the row
        // were removed, get(0) would throw IndexOutOfBoundsException instead.
        assertNull(launcher.query(urlQuery, p).get(0));
    }

    @Test
    public void deleteFromOneStorageKeepsTheBackupUntilTheLastCopyGoes() throws Exception {
        String bs1 = TestLauncher.backupStorage("/del-1");
        String bs2 = TestLauncher.backupStorage("/del-2");
        // The backup starts on bs1 and the sync adds a second copy on bs2, so it has two refs
        // before any deletion.
        String db = ((APICreateDatabaseBackupEvent) create("to-delete", bs1)).getInventory().getUuid();
        APISyncDatabaseBackupFromImageStoreBackupStorageMsg smsg = new APISyncDatabaseBackupFromImageStoreBackupStorageMsg();
        smsg.setUuid(db);
        smsg.setSrcBackupStorageUuid(bs1);
        smsg.setDstBackupStorageUuid(bs2);
        assertTrue(((APIEvent) launcher.send(smsg, false)).isSuccess());

        // Only bs1 is named, so the deletion must drop just that copy: the bs2 ref and the
        // DatabaseBackupVO row survive, with one delete agent call aimed at bs1.
        DatabaseBackupDeletionMsg del = new DatabaseBackupDeletionMsg();
        del.setDatabaseBackupUuid(db);
        del.setBackupStorageUuids(Collections.singletonList(bs1));
        assertTrue(((MessageReply) launcher.send(del, false)).isSuccess());
        assertEquals(Collections.singletonList(bs2), refs(db));
        assertEquals(1, agentCalls("/imagestore/delete", bs1));
        Map<String, Object> p = new HashMap<>();
        p.put("uuid", db);
        String voQuery = "select b.uuid from DatabaseBackupVO b where b.uuid = :uuid";
        assertEquals(1, launcher.query(voQuery, p).size());

        // The API delete removes the last copy, and with it the DatabaseBackupVO row.
        APIDeleteDatabaseBackupMsg adel = new APIDeleteDatabaseBackupMsg();
        adel.setUuid(db);
        assertTrue(((APIEvent) launcher.send(adel, false)).isSuccess());
        assertEquals(Collections.emptyList(), refs(db));
        assertEquals(0, launcher.query(voQuery, p).size());
    }
}
