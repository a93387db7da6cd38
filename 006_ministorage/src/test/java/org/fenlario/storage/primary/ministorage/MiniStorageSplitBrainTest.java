package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;
import org.junit.Test;

/** Job 8: split-brain recovery through the API path, and the interceptor's checks. */
public class MiniStorageSplitBrainTest extends MiniStorageTestBase {
    private static String volumeWithReplicas(String ps, String h1, String h2, String networkStatus) throws Exception {
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "data", "primaryStorageUuid", ps,
                "size", "1073741824", "type", "Data", "status", "Ready", "format", "qcow2", "installPath", "mini://" + ps + "/x");
        for (String h : new String[]{h1, h2}) {
            store("org.fenlario.storage.primary.ministorage.MiniStorageResourceReplicationVO", "uuid", Platform.getUuid(), "resourceUuid", v,
                    "hostUuid", h, "primaryStorageUuid", ps, "type", "VolumeVO", "role", "Secondary", "state", "Enabled", "size", "0",
                    "networkStatus", networkStatus);
        }
        return v;
    }

    private static APIRecoverResourceSplitBrainMsg recover(String resource, String host) {
        APIRecoverResourceSplitBrainMsg msg = new APIRecoverResourceSplitBrainMsg();
        msg.setResourceUuid(resource);
        msg.setHostUuid(host);
        msg.setTimeout(TimeUnit.SECONDS.toMillis(30));
        return msg;
    }

    @Test
    public void recoverPromotesThePeerOfTheGivenHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdj");
        String v = volumeWithReplicas(s[0], s[2], s[3], "StandAlone");
        // the volume is made on the hosts' pools first
        org.fenlario.core.db.DatabaseFacade dbf = launcher().getContext().getBean(org.fenlario.core.db.DatabaseFacade.class);
        org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg im = new org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg();
        im.setPrimaryStorageUuid(s[0]);
        im.setVolume(org.fenlario.header.volume.VolumeInventory.valueOf(dbf.findByUuid(v, org.fenlario.header.volume.VolumeVO.class)));
        im.setDestHost(org.fenlario.header.host.HostInventory.valueOf(dbf.findByUuid(s[2], org.fenlario.header.host.HostVO.class)));
        assertTrue(call(im).isSuccess());
        APIEvent evt = (APIEvent) launcher().send(recover(v, s[2]), false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // the peer is promoted and its resource connected; the records say so
        assertEquals(1, calls("/ministorage/volume/role", s[3]));
        assertEquals(1, calls("/ministorage/volume/connect", s[3]));
        assertEquals(Arrays.asList("Secondary", "Primary"), Arrays.asList(s[2], s[3]).stream().map(h -> String.valueOf(query(
                "select r.role from MiniStorageResourceReplicationVO r where r.resourceUuid = :v and r.hostUuid = :h", "v", v, "h", h).get(0)))
                .collect(java.util.stream.Collectors.toList()));
    }

    /** Without force and without a StandAlone replica there is no split brain: nothing is sent. */
    @Test
    public void recoverIsSkippedWithoutSplitBrain() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdk");
        String v = volumeWithReplicas(s[0], s[2], s[3], "Connected");
        APIEvent evt = (APIEvent) launcher().send(recover(v, s[2]), false);
        assertTrue(evt.isSuccess());
        assertEquals(0, calls("/ministorage/volume/role", s[3]));
    }

    @Test
    public void interceptorRefusesUnknownResourceAndRevertOnDisconnectedHost() throws Exception {
        MessageReply r = (MessageReply) launcher().send(recover("no-such-resource", "h"), false);
        assertFalse(r.isSuccess());
        assertEquals("Invalid resourceUuid no-such-resource", r.getError().getDescription());

        String[] c = miniCluster();
        String down = store("org.fenlario.header.host.HostVO", "uuid", Platform.getUuid(), "name", "h3", "managementIp", "127.0.0.4",
                "clusterUuid", c[0], "hypervisorType", "KVM", "status", "Disconnected");
        String v = volumeWithReplicas("ps-x", c[1], down, "Connected");
        APIRevertVolumeFromVolumeBackupMsg revert = new APIRevertVolumeFromVolumeBackupMsg();
        revert.setVolumeUuid(v);
        MessageReply rr = (MessageReply) launcher().send(revert, false);
        assertFalse(rr.isSuccess());
        assertTrue(rr.getError().getDescription().contains(down));
    }
}
