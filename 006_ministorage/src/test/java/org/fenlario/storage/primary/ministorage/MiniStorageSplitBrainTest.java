/*
 * Drives split-brain recovery of a mini storage resource through the API path and checks what the
 * agents were told and what the replication records hold afterwards. One helper makes a data
 * volume replicated on both hosts and then overwrites the network status of its replicas, which
 * decides whether recovery acts at all. Another helper builds the recovery message for a resource
 * and the host named in it. The last test checks that the API interceptor refuses an unknown
 * resource, and refuses a revert while one replica's host is shut down.
 */
package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.db.SQL;
import org.fenlario.header.host.ShutdownHostMsg;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;
import org.junit.Test;

/** Split-brain recovery through the API path, and the interceptor's checks. */
public class MiniStorageSplitBrainTest extends MiniStorageTestBase {
    /** A data volume made on the first host (its replicas on both); the replicas' network status as the agents report it. */
    private static String volumeWithReplicas(String[] s, String networkStatus) throws Exception {
        // Instantiated on s[2]; the replication rows it leaves are for s[2] and s[3], as the
        // recovery test reads them.
        String v = MiniStorageVolumeTest.instantiate(s[0], MiniStorageVolumeTest.volume(s[0], 1073741824L), s[2]).getUuid();
        // One update sets the status of every replica row of the volume;
        // ReplicationNetworkStatus.valueOf throws IllegalArgumentException for a name that is not
        // one of its constants.
        SQL.New("update MiniStorageResourceReplicationVO r set r.networkStatus = :st where r.resourceUuid = :v")
                .param("st", ReplicationNetworkStatus.valueOf(networkStatus)).param("v", v).execute();
        return v;
    }

    private static APIRecoverResourceSplitBrainMsg recover(String resource, String host) {
        APIRecoverResourceSplitBrainMsg msg = new APIRecoverResourceSplitBrainMsg();
        msg.setResourceUuid(resource);
        msg.setHostUuid(host);
        // 30 seconds, the same timeout the base class gives to messages sent straight to the
        // service.
        msg.setTimeout(TimeUnit.SECONDS.toMillis(30));
        return msg;
    }

    @Test
    public void recoverPromotesThePeerOfTheGivenHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdj");
        String v = volumeWithReplicas(s, "StandAlone");
        // Sent with false, the same flag addMiniStorage uses for the API path, so the interceptor
        // sees the message before the storage does.
        APIEvent evt = (APIEvent) launcher().send(recover(v, s[2]), false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // the peer is promoted and its resource connected; the records say so
        assertEquals(1, calls("/ministorage/volume/role", s[3]));
        assertEquals(1, calls("/ministorage/volume/connect", s[3]));
        // Roles are read in host order s[2], s[3]; the named host must end up Secondary and its
        // peer Primary.
        assertEquals(Arrays.asList("Secondary", "Primary"), Arrays.asList(s[2], s[3]).stream().map(h -> String.valueOf(query(
                "select r.role from MiniStorageResourceReplicationVO r where r.resourceUuid = :v and r.hostUuid = :h", "v", v, "h", h).get(0)))
                .collect(java.util.stream.Collectors.toList()));
    }

    /** Without force and without a StandAlone replica there is no split brain: nothing is sent. */
    @Test
    public void recoverIsSkippedWithoutSplitBrain() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdk");
        String v = volumeWithReplicas(s, "Connected");
        APIEvent evt = (APIEvent) launcher().send(recover(v, s[2]), false);
        assertTrue(evt.isSuccess());
        // With Connected replicas the peer gets no role call, even though the event still reports
        // success.
        assertEquals(0, calls("/ministorage/volume/role", s[3]));
    }

    @Test
    public void interceptorRefusesUnknownResourceAndRevertOnDisconnectedHost() throws Exception {
        // The resource uuid matches no record and the host "h" is not a real host; the error text
        // names only the resource.
        MessageReply r = (MessageReply) launcher().send(recover("no-such-resource", "h"), false);
        assertFalse(r.isSuccess());
        assertEquals("Invalid resourceUuid no-such-resource", r.getError().getDescription());

        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdac");
        String v = volumeWithReplicas(s, "Connected");
        ShutdownHostMsg shutdown = new ShutdownHostMsg();
        shutdown.setUuid(s[3]);
        shutdown.setServiceId("host");
        // Shutting down s[3] leaves one of the volume's replica hosts down, and the refused
        // revert's error must name that host.
        assertTrue(call(shutdown).isSuccess());
        APIRevertVolumeFromVolumeBackupMsg revert = new APIRevertVolumeFromVolumeBackupMsg();
        revert.setVolumeUuid(v);
        MessageReply rr = (MessageReply) launcher().send(revert, false);
        assertFalse(rr.isSuccess());
        assertTrue(rr.getError().getDescription().contains(s[3]));
    }
}
