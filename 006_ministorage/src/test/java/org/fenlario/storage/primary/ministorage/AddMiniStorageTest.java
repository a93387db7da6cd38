/*
 * Tests that a mini storage can be added and read back, and that its image cache can be cleaned up
 * through the API. addAndQuery adds a storage on /dev/sdb and checks its stored columns and
 * Disconnected status. It then queries the storage, its host refs and its replications.
 * cleanUpImageCache stores an image and a cache on a host of an attached storage, runs the
 * cleanup, and expects the cache row gone and one bits delete on that host.
 */
package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.QueryCondition;
import org.junit.Test;

/** Add a mini storage and query it, its host refs and its replications. */
public class AddMiniStorageTest extends MiniStorageTestBase {
    /**
     * Builds an equality condition on one field, used for each API query below.
     */
    private static QueryCondition cond(String name, String value) {
        QueryCondition c = new QueryCondition();
        c.setName(name);
        c.setOp("=");
        c.setValue(value);
        return c;
    }

    @Test
    public void addAndQuery() throws Exception {
        String ps = addMiniStorage("mini-a", "/dev/sdb");

        List<Object> rows = query("select p.type, s.diskIdentifier, s.miniStorageType from PrimaryStorageVO p, MiniStorageVO s where p.uuid = s.uuid and p.uuid = :u", "u", ps);
        assertEquals(1, rows.size());
        // The row is an Object[] of the three selected columns, compared in select order.
        assertEquals(Arrays.asList("MiniStorage", "/dev/sdb", MiniStorageType.Basic), Arrays.asList((Object[]) rows.get(0)));
        // connectHook: a storage in no cluster cannot connect, so the new storage stays disconnected
        assertEquals("Disconnected", String.valueOf(query("select p.status from PrimaryStorageVO p where p.uuid = :u", "u", ps).get(0)));

        APIQueryMiniStorageMsg q = new APIQueryMiniStorageMsg();
        q.getConditions().add(cond("uuid", ps));
        APIQueryMiniStorageReply r = (APIQueryMiniStorageReply) launcher().send(q, false);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(1, r.getInventories().size());
        assertEquals("/dev/sdb", r.getInventories().get(0).getDiskIdentifier());

        APIQueryMiniStorageHostRefMsg hq = new APIQueryMiniStorageHostRefMsg();
        hq.getConditions().add(cond("primaryStorageUuid", ps));
        APIQueryMiniStorageHostRefReply hr = (APIQueryMiniStorageHostRefReply) launcher().send(hq, false);
        assertTrue(hr.isSuccess());
        // The new storage is in no cluster, so no host refs or replications are expected.
        assertEquals(0, hr.getInventories().size());

        APIQueryMiniStorageResourceReplicationMsg rq = new APIQueryMiniStorageResourceReplicationMsg();
        rq.getConditions().add(cond("primaryStorageUuid", ps));
        APIQueryMiniStorageResourceReplicationReply rr = (APIQueryMiniStorageResourceReplicationReply) launcher().send(rq, false);
        assertTrue(rr.isSuccess());
        assertEquals(0, rr.getInventories().size());
    }

    /** The image caches of a storage are cleaned up through the API path; the bits go from the cache's host. */
    @Test
    public void cleanUpImageCache() throws Exception {
        // s[0] is the storage uuid, and s[2] is the host the cache lives on.
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdq");
        String ps = s[0];
        store("org.fenlario.header.image.ImageVO", "uuid", "img-unused-" + ps, "name", "img", "format", "qcow2");
        org.fenlario.header.storage.primary.ImageCacheVO cache = new org.fenlario.header.storage.primary.ImageCacheVO();
        cache.setPrimaryStorageUuid(ps);
        cache.setImageUuid("img-unused-" + ps);
        cache.setInstallUrl("file://mini://" + ps + "/cache;hostUuid://" + s[2]);
        launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).persist(cache);
        org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.APICleanUpImageCacheOnPrimaryStorageMsg();
        msg.setUuid(ps);
        org.fenlario.header.message.APIEvent evt = (org.fenlario.header.message.APIEvent) launcher().send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(0, query("select c from ImageCacheVO c where c.primaryStorageUuid = :ps", "ps", ps).size());
        // The agent call may come after the API event, so this polls up to 500 times at 10 ms,
        // about 5 s, before the exact count check.
        for (int i = 0; i < 500 && calls("/ministorage/bits/delete", s[2], "mini://" + ps + "/cache") == 0; i++) {
            Thread.sleep(10);
        }
        // Exactly one delete for the cache path on that host.
        assertEquals(1, calls("/ministorage/bits/delete", s[2], "mini://" + ps + "/cache"));
    }
}
