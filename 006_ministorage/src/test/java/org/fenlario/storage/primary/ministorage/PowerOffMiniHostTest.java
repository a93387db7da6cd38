/*
 * Sends PowerOffMiniHostMsg for two hosts of a mini cluster and checks that the reply succeeds,
 * every host reports success, each host's cache is flushed exactly once, and both hosts end up
 * Disconnected in the database.
 */
package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.junit.Test;

/** Power off the hosts of a mini cluster through the "ministorage" service. */
public class PowerOffMiniHostTest extends MiniStorageTestBase {
    @Test
    public void powerOffDisablesFlushesAndShutsDownEachHost() throws Exception {
        // Only s[1], the cluster uuid, and s[2] and s[3], the host uuids, are used below.
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdl");
        DatabaseFacade dbf = launcher().getContext().getBean(DatabaseFacade.class);
        PowerOffMiniHostMsg msg = new PowerOffMiniHostMsg();
        msg.setClusterUuid(s[1]);
        msg.setHosts(Arrays.asList(HostInventory.valueOf(dbf.findByUuid(s[2], HostVO.class)), HostInventory.valueOf(dbf.findByUuid(s[3], HostVO.class))));
        PowerOffMiniHostReply r = (PowerOffMiniHostReply) call(msg);
        // The reply's error is the assertion message, so a failure shows why the call failed.
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        List<String> ok = r.getResults().stream().filter(PowerOffHardwareResult::isSuccess).map(PowerOffHardwareResult::getUuid).collect(Collectors.toList());
        // The list comparison also checks order, so results must come back in the order the hosts
        // were given, and any failed host is filtered out and makes the lists differ.
        assertEquals(Arrays.asList(s[2], s[3]), ok);
        assertEquals(1, calls("/ministorage/cache/flush", s[2]));
        assertEquals(1, calls("/ministorage/cache/flush", s[3]));
        List<Object> rows = query("select h.status from HostVO h where h.uuid in (:h)", "h", Arrays.asList(s[2], s[3]));
        // The two expected values are equal, so the IN query may return its rows in any order.
        assertEquals(Arrays.asList("Disconnected", "Disconnected"), rows.stream().map(String::valueOf).collect(Collectors.toList()));
    }
}
