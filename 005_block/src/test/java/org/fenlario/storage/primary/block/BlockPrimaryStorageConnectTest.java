/*
 * Runs block primary storage through the launcher's message bus and checks the result in two
 * places: the BlockPrimaryStorageHostRefVO rows read back from the database, and the request paths
 * that BlockStorageFixture records for each array address or host uuid. Each test uses its own
 * storage uuid, array port and cluster uuid, so rows and recorded calls from the other tests of
 * the class do not mix in. Attaching a storage to a cluster is what creates the host refs, so each
 * test stores its hosts first and attaches after. The static launcher is set once in boot, before
 * any test runs.
 */
package org.fenlario.storage.primary.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.ConnectPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PingPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;
import org.fenlario.standin.Launcher;
import org.fenlario.storage.primary.block.message.CancelSelfFencerOnKvmHostMsg;
import org.fenlario.storage.primary.block.message.DeleteBlockPrimaryStorageHostMsg;
import org.fenlario.storage.primary.block.message.SetupSelfFencerOnKvmHostMsg;
import org.junit.BeforeClass;
import org.junit.Test;

/** Attach to a cluster (each host brought in), ping and reconnect, a host reconnecting, self fencer, delete a host. */
public class BlockPrimaryStorageConnectTest {
    /**
     * Shared by every test and helper of the class; boot sets it before the first test.
     */
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * Attaches the storage to the cluster with one message and returns the reply as a
     * MessageReply, so callers can read its success flag and error.
     */
    private static MessageReply attach(String psUuid, String clusterUuid) throws Exception {
        AttachPrimaryStorageToClusterMsg msg = new AttachPrimaryStorageToClusterMsg();
        msg.setPrimaryStorageUuid(psUuid);
        msg.setClusterUuid(clusterUuid);
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void attachBringsEachHostIn() throws Exception {
        BlockStorageFixture.addStorage(launcher, "con-ps1", 9201);
        BlockStorageFixture.storeHost(launcher, "con-h1", "con-c1");
        BlockStorageFixture.storeHost(launcher, "con-h2", "con-c1");

        MessageReply reply = attach("con-ps1", "con-c1");
        // The assertion message is the error text, so a failed attach reports why it failed.
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());

        // Ordering by hostUuid puts con-h1 at index 0 and con-h2 at index 1. Each row is an
        // Object[] of the four selected columns in order: hostUuid, initiatorName, metadata,
        // status.
        List<Object> refs = BlockStorageFixture.rows(launcher, "select r.hostUuid, r.initiatorName, r.metadata, r.status"
                + " from BlockPrimaryStorageHostRefVO r where r.primaryStorageUuid = :u order by r.hostUuid", "con-ps1");
        assertEquals(2, refs.size());
        Object[] h1 = (Object[]) refs.get(0);
        Object[] h2 = (Object[]) refs.get(1);
        assertEquals("Connected", h1[3].toString());
        assertEquals("Connected", h2[3].toString());
        // Each host must come in with its own initiator name.
        assertNotEquals(h1[1], h2[1]);
        // the array gave each host its own id, kept as the host's metadata
        assertNotEquals(h1[2], h2[2]);

        // Two hosts give two host/add calls and two lun/map calls on the array, one of each per
        // host, and each host's agent gets its own heartbeat create.
        List<String> array = BlockStorageFixture.callsTo("127.0.0.1:9201");
        assertEquals(2, array.stream().filter("/xstor/api/host/add"::equals).count());
        assertEquals(2, array.stream().filter("/xstor/api/lun/map"::equals).count());
        assertTrue(BlockStorageFixture.callsTo("con-h1").contains("/block/heartbeat/create"));
        assertTrue(BlockStorageFixture.callsTo("con-h2").contains("/block/heartbeat/create"));
    }

    @Test
    public void reconnectFindsTheHeartbeatAndMapsNothingAgain() throws Exception {
        BlockStorageFixture.addStorage(launcher, "con-ps2", 9202);
        BlockStorageFixture.storeHost(launcher, "con-h3", "con-c2");
        assertTrue(attach("con-ps2", "con-c2").isSuccess());
        // The number of array calls so far, attach included, so the slice below only sees calls
        // made by the ping and the connect.
        int maps = BlockStorageFixture.callsTo("127.0.0.1:9202").size();

        PingPrimaryStorageMsg ping = new PingPrimaryStorageMsg();
        ping.setPrimaryStorageUuid("con-ps2");
        assertTrue(((MessageReply) launcher.send(ping, true)).isSuccess());

        ConnectPrimaryStorageMsg connect = new ConnectPrimaryStorageMsg();
        connect.setPrimaryStorageUuid("con-ps2");
        assertTrue(((MessageReply) launcher.send(connect, true)).isSuccess());

        // The calls from index maps up to the current end, which are those added since the attach.
        List<String> array = BlockStorageFixture.callsTo("127.0.0.1:9202").subList(maps, BlockStorageFixture.callsTo("127.0.0.1:9202").size());
        assertFalse(array.contains("/xstor/api/lun/map"));
        assertFalse(array.contains("/xstor/api/host/add"));
        // These counts run over every call to con-h3, the attach included: two pings in all, and
        // still the single heartbeat create from the attach, so the reconnect reused the existing
        // heartbeat.
        assertEquals(2, BlockStorageFixture.callsTo("con-h3").stream().filter("/block/ping"::equals).count());
        assertEquals(1, BlockStorageFixture.callsTo("con-h3").stream().filter("/block/heartbeat/create"::equals).count());
    }

    /**
     * Asks for a self fencer with interval 5 and at most 6 attempts; the storage is named by a
     * bare inventory that carries only its uuid.
     */
    private static MessageReply setupFencer(String hostUuid, String psUuid) throws Exception {
        KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam param = new KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam();
        param.setHostUuid(hostUuid);
        param.setInterval(5);
        param.setMaxAttempts(6);
        PrimaryStorageInventory ps = new PrimaryStorageInventory();
        ps.setUuid(psUuid);
        param.setPrimaryStorage(ps);
        SetupSelfFencerOnKvmHostMsg msg = new SetupSelfFencerOnKvmHostMsg();
        msg.setParam(param);
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void selfFencerNeedsTheHeartbeatAndDeletingAHostForgetsIt() throws Exception {
        BlockStorageFixture.addStorage(launcher, "con-ps3", 9203);
        BlockStorageFixture.storeHost(launcher, "con-h4", "con-c3");
        BlockStorageFixture.storeHost(launcher, "con-h5", "con-c3");
        assertTrue(attach("con-ps3", "con-c3").isSuccess());
        // con-h4 kept the heartbeat the attach created for it, so its fencer setup succeeds.
        assertTrue(setupFencer("con-h4", "con-ps3").isSuccess());

        // Builds the cancel the same way setupFencer builds its param: the host uuid plus a
        // storage inventory holding only the uuid.
        KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam cancel = new KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam();
        cancel.setHostUuid("con-h5");
        PrimaryStorageInventory ps = new PrimaryStorageInventory();
        ps.setUuid("con-ps3");
        cancel.setPrimaryStorage(ps);
        CancelSelfFencerOnKvmHostMsg cmsg = new CancelSelfFencerOnKvmHostMsg();
        cmsg.setParam(cancel);
        assertTrue(((MessageReply) launcher.send(cmsg, true)).isSuccess());
        // the heartbeat of con-h5 is stopped, so its agent refuses a self fencer
        assertFalse(setupFencer("con-h5", "con-ps3").isSuccess());

        // Removing con-h4 leaves one ref (con-h5). The host gets a heartbeat delete and a target
        // logout, and the array gets a host delete.
        DeleteBlockPrimaryStorageHostMsg del = new DeleteBlockPrimaryStorageHostMsg();
        del.setPrimaryStorageUuid("con-ps3");
        del.setHostUuid("con-h4");
        assertTrue(((MessageReply) launcher.send(del, true)).isSuccess());
        assertEquals(1, BlockStorageFixture.rows(launcher,
                "select r.hostUuid from BlockPrimaryStorageHostRefVO r where r.primaryStorageUuid = :u", "con-ps3").size());
        List<String> h4 = BlockStorageFixture.callsTo("con-h4");
        assertTrue(h4.contains("/block/heartbeat/delete"));
        assertTrue(h4.contains("/block/target/logout"));
        assertTrue(BlockStorageFixture.callsTo("127.0.0.1:9203").contains("/xstor/api/host/delete"));
    }

    @Test
    public void anInitiatorNameAnotherHostHasIsRefused() throws Exception {
        BlockStorageFixture.addStorage(launcher, "con-ps4", 9204);
        BlockStorageFixture.storeHost(launcher, "con-h6", "con-c4");
        // the name con-h6's agent gives, already held by a host of another block storage
        String name = String.format("iqn.1994-05.com.redhat:%08x", "con-h6".hashCode());
        // A ref of another storage that already holds the same initiator name, persisted through
        // DatabaseFacade directly rather than by a message.
        BlockPrimaryStorageHostRefVO other = new BlockPrimaryStorageHostRefVO();
        other.setHostUuid("con-other");
        other.setPrimaryStorageUuid("con-ps3-other");
        other.setInitiatorName(name);
        launcher.getContext().getBean(org.fenlario.core.db.DatabaseFacade.class).persist(other);

        // The attach fails and its error details name the clashing initiator name. con-h6's ref
        // stays Disconnected, and the array never gets a host/add, so the clash is caught before
        // the host is registered on the array.
        MessageReply reply = attach("con-ps4", "con-c4");
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails(), reply.getError().getDetails().contains(name));
        assertEquals("Disconnected", BlockStorageFixture.rows(launcher,
                "select r.status from BlockPrimaryStorageHostRefVO r where r.primaryStorageUuid = :u", "con-ps4").get(0).toString());
        assertFalse(BlockStorageFixture.callsTo("127.0.0.1:9204").contains("/xstor/api/host/add"));
    }

    @Test
    public void hostNewToTheClusterIsBroughtInWhenItReconnects() throws Exception {
        BlockStorageFixture.addStorage(launcher, "con-ps5", 9205);
        BlockStorageFixture.storeHost(launcher, "con-h7", "con-c5");
        assertTrue(attach("con-ps5", "con-c5").isSuccess());
        // con-h8 joins the cluster only after the attach, so the attach did not bring it in.
        BlockStorageFixture.storeHost(launcher, "con-h8", "con-c5");

        ReconnectHostMsg msg = new ReconnectHostMsg();
        msg.setUuid("con-h8");
        msg.setServiceId("host");
        MessageReply reply = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        Object[] ref = (Object[]) BlockStorageFixture.rows(launcher, "select r.status, r.metadata from BlockPrimaryStorageHostRefVO r"
                + " where r.hostUuid = :u", "con-h8").get(0);
        assertEquals("Connected", ref[0].toString());
        assertTrue(BlockStorageFixture.callsTo("con-h8").contains("/block/heartbeat/create"));
        // Two host/add calls on the array: one from the attach for con-h7 and one from the
        // reconnect for con-h8.
        assertEquals(2, BlockStorageFixture.callsTo("127.0.0.1:9205").stream().filter("/xstor/api/host/add"::equals).count());
    }
}
