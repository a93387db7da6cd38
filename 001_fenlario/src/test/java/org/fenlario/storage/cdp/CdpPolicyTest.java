/*
 * Exercises the CDP policy API through one shared launcher: a policy is created, partly updated
 * and deleted, and each step is checked by reading the CdpPolicyVO row back with a query. The
 * other two tests send with the second send argument set to false. With false, a create is
 * answered with a LICENSE_NOT_PERMITTED failure and stores nothing, yet a delete of an unknown
 * policy still succeeds. The tests use distinct policy uuids, so none depends on another's rows.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyEvent;
import org.fenlario.header.storage.cdp.APICreateCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpPolicyMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyEvent;
import org.fenlario.header.storage.cdp.APIUpdateCdpPolicyMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** CDP policies create, update, delete; and the licence refusal on the API path. */
public class CdpPolicyTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Builds a create message with fixed values: hourly recovery points from day 1, daily ones
     * from day 7, expiry after 30 days, a full backup every 7 days and 30 recovery points per
     * second.
     */
    static APICreateCdpPolicyMsg policy(String uuid, String name) {
        APICreateCdpPolicyMsg msg = new APICreateCdpPolicyMsg();
        msg.setResourceUuid(uuid);
        msg.setName(name);
        msg.setHourlyRpSinceDay(1);
        msg.setDailyRpSinceDay(7);
        msg.setExpireTimeInDay(30);
        msg.setFullBackupIntervalInDay(7);
        msg.setRecoveryPointPerSecond(30);
        return msg;
    }

    private List<Object> rows(String uuid) {
        // Each element returned is an Object[] of name, expireTime and retentionTimePerDay; an
        // empty list means no policy has that uuid.
        return launcher.query("select p.name, p.expireTime, p.retentionTimePerDay from CdpPolicyVO p where p.uuid = :u",
                Collections.singletonMap("u", uuid));
    }

    @Test
    public void createUpdateDelete() throws Exception {
        APICreateCdpPolicyEvent created = (APICreateCdpPolicyEvent) launcher.send(policy("tp1", "daily"), true);
        assertTrue(created.isSuccess());
        // A new policy comes back Enabled although the message never asks for a state.
        assertEquals("Enabled", created.getInventory().getState());
        assertEquals(1, rows("tp1").size());

        APIUpdateCdpPolicyMsg update = new APIUpdateCdpPolicyMsg();
        update.setUuid("tp1");
        // Only the expiry is set, so the assertions below show which stored fields survive an
        // update that leaves the rest unset.
        update.setExpireTimeInDay(60);
        APIUpdateCdpPolicyEvent updated = (APIUpdateCdpPolicyEvent) launcher.send(update, true);
        assertTrue(updated.isSuccess());
        Object[] row = (Object[]) rows("tp1").get(0);
        // only the given field changes; the hourly retention is kept as retentionTimePerDay
        assertEquals("daily", row[0]);
        assertEquals(60, row[1]);
        // The 1 is the hourlyRpSinceDay given in policy(), which the update did not touch.
        assertEquals(1, row[2]);

        APIDeleteCdpPolicyMsg delete = new APIDeleteCdpPolicyMsg();
        delete.setUuid("tp1");
        assertTrue(((APIEvent) launcher.send(delete, true)).isSuccess());
        assertTrue(rows("tp1").isEmpty());
    }

    @Test
    public void licenceRefusesTheApiPath() throws Exception {
        Message answer = launcher.send(policy("tp2", "refused"), false);
        assertFalse(((MessageReply) answer).isSuccess());
        assertEquals("LICENSE_NOT_PERMITTED", ((MessageReply) answer).getError().getCode());
        // The refused create left no row behind.
        assertTrue(rows("tp2").isEmpty());
    }

    @Test
    public void deletingAMissingPolicyIsAnsweredByTheInterceptor() throws Exception {
        APIDeleteCdpPolicyMsg delete = new APIDeleteCdpPolicyMsg();
        delete.setUuid("no-such-policy");
        // not licence-checked: the API interceptor finds no policy and answers success itself
        assertTrue(((APIEvent) launcher.send(delete, false)).isSuccess());
    }
}
