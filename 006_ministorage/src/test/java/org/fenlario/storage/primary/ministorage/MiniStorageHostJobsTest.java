/*
 * Tests the mini storage's own jobs against a two-host cluster: attach and detach, ping, capacity
 * sync, host init, cache flush, resource status sync, check, self-fencer setup and cancel, and
 * disconnect. attachedMiniStorage is the shared setup, also used by MiniStorageHostCallbackTest:
 * it builds a cluster, adds a storage on a disk path, attaches it, and waits until both hosts have
 * synced before returning. Tests send messages through the base class call, then check replies,
 * host ref rows and per-host counts of recorded agent calls.
 */
package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.DetachPrimaryStorageFromClusterMsg;
import org.fenlario.header.storage.primary.PingPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityReply;
import org.junit.Test;

/** Attach, detach, connect, ping, physical capacity, host jobs, status sync, check, flush, self fencer. */
public class MiniStorageHostJobsTest extends MiniStorageTestBase {
    /**
     * Returns the reply without asserting it, so callers can test a failed attach as well as a
     * successful one.
     */
    static MessageReply attach(String ps, String cluster) throws Exception {
        AttachPrimaryStorageToClusterMsg msg = new AttachPrimaryStorageToClusterMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setClusterUuid(cluster);
        return call(msg);
    }

    /** A mini storage attached to a new mini cluster: [ps, cluster, host1, host2]. */
    static String[] attachedMiniStorage(String disk) throws Exception {
        // c is [cluster, host1, host2], which the return value repacks behind the storage uuid.
        String[] c = miniCluster();
        String ps = addMiniStorage("mini", disk);
        MessageReply r = attach(ps, c[0]);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // each host's connect sends it a status sync, one way, that overwrites its ref's capacity with
        // what the agent reports: wait for both, so that no later reservation is overwritten
        for (int i = 0; i < 500 && !(syncedHosts.contains(c[1]) && syncedHosts.contains(c[2])); i++) {
            Thread.sleep(10);
        }
        // The loop gives up after 500 rounds of 10 ms, about 5 s, and this assertion then fails
        // the setup rather than letting a test run before both syncs have arrived.
        assertTrue(syncedHosts.contains(c[1]) && syncedHosts.contains(c[2]));
        return new String[]{ps, c[0], c[1], c[2]};
    }

    /**
     * One status per host ref of the storage, in the order the query returns them.
     */
    private static List<String> refStatus(String ps) {
        return query("select r.status from MiniStorageHostRefVO r where r.primaryStorageUuid = :ps", "ps", ps)
                .stream().map(String::valueOf).collect(Collectors.toList());
    }

    @Test
    public void attachConnectsBothHostsThenPingSyncAndDetach() throws Exception {
        String[] s = attachedMiniStorage("/dev/sdb");
        // Both refs are Connected, so the order of the list does not matter here.
        assertEquals(Arrays.asList("Connected", "Connected"), refStatus(s[0]));
        assertEquals(1, calls("/ministorage/connect", s[2]));
        assertEquals(1, calls("/ministorage/connect", s[3]));

        PingPrimaryStorageMsg ping = new PingPrimaryStorageMsg();
        ping.setPrimaryStorageUuid(s[0]);
        assertTrue(call(ping).isSuccess());

        SyncPrimaryStorageCapacityMsg sync = new SyncPrimaryStorageCapacityMsg();
        sync.setPrimaryStorageUuid(s[0]);
        SyncPrimaryStorageCapacityReply cap = (SyncPrimaryStorageCapacityReply) call(sync);
        assertTrue(String.valueOf(cap.getError()), cap.isSuccess());
        assertTrue(cap.getTotalPhysicalCapacity() > 0);
        // A fresh storage with nothing allocated reports available physical capacity equal to the
        // total.
        assertEquals(cap.getTotalPhysicalCapacity(), cap.getAvailablePhysicalCapacity());

        DetachPrimaryStorageFromClusterMsg detach = new DetachPrimaryStorageFromClusterMsg();
        detach.setPrimaryStorageUuid(s[0]);
        detach.setClusterUuid(s[1]);
        MessageReply r = call(detach);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // Detach sends one disconnect to host1, and no cluster ref of the storage is left.
        assertEquals(1, calls("/ministorage/disconnect", s[2]));
        assertTrue(query("select r from PrimaryStorageClusterRefVO r where r.primaryStorageUuid = :ps", "ps", s[0]).isEmpty());
    }

    /** doCheckByClusterUuid: when no host sees the disk, the attach fails before any connect. */
    @Test
    public void attachFailsWhenNoHostSeesTheDisk() throws Exception {
        String[] c = miniCluster();
        // The disk is given as "sdz", not a /dev path, so the pre-attach check fails and no host
        // is connected.
        String ps = addMiniStorage("mini-bad", "sdz");
        MessageReply r = attach(ps, c[0]);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("cannot access ministorage on hosts"));
        assertEquals(0, calls("/ministorage/connect", c[1]));
    }

    @Test
    public void initHostCreatesThePoolAndConnects() throws Exception {
        String[] s = attachedMiniStorage("/dev/sdd");
        InitKvmHostMsg msg = new InitKvmHostMsg();
        msg.setPrimaryStorageUuid(s[0]);
        msg.setHostUuid(s[2]);
        msg.setHypervisorType("KVM");
        msg.setStorageDevice("/dev/sdd");
        MessageReply r = call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(1, calls("/ministorage/pool/create", s[2]));
        // Two connects on host1: one from the attach in setup and one from this init, which also
        // creates the pool once.
        assertEquals(2, calls("/ministorage/connect", s[2]));
    }

    @Test
    public void flushCacheSelfFencerStatusSyncCheckAndDisconnect() throws Exception {
        String[] s = attachedMiniStorage("/dev/sde");
        FlushCacheMsg flush = new FlushCacheMsg();
        flush.setPrimaryStorageUuid(s[0]);
        flush.setHostUuids(Arrays.asList(s[2], s[3]));
        // The flush reply is checked only for its type, and each listed host gets one flush call.
        assertTrue(call(flush) instanceof FlushCacheReply);
        assertEquals(1, calls("/ministorage/cache/flush", s[2]));
        assertEquals(1, calls("/ministorage/cache/flush", s[3]));

        SyncMiniResouceStatusOnHostMsg sync = new SyncMiniResouceStatusOnHostMsg();
        sync.setPrimaryStorageUuid(s[0]);
        sync.setHostUuid(s[2]);
        SyncMiniResouceStatusOnHostReply sr = (SyncMiniResouceStatusOnHostReply) call(sync);
        assertTrue(String.valueOf(sr.getError()), sr.isSuccess());
        assertTrue(sr.getReplicationInventory().totalPhysicalSize > 0);

        CheckMiniStorageMsg check = new CheckMiniStorageMsg();
        check.setUuid(s[0]);
        check.setHostUuid(s[3]);
        // the peer's storage network address, which its connect recorded, goes with the check
        long peerChecks = calls("/ministorage/bits/check", s[3], "\"peerIps\":[\"127.0.0.2\"]");
        assertTrue(call(check).isSuccess());
        assertEquals(peerChecks + 1, calls("/ministorage/bits/check", s[3], "\"peerIps\":[\"127.0.0.2\"]"));

        SetupSelfFencerOnKvmHostMsg setup = new SetupSelfFencerOnKvmHostMsg();
        setup.setPrimaryStorageUuid(s[0]);
        setup.setHostUuid(s[2]);
        assertTrue(call(setup).isSuccess());
        CancelSelfFencerOnKvmHostMsg cancel = new CancelSelfFencerOnKvmHostMsg();
        cancel.setPrimaryStorageUuid(s[0]);
        cancel.setHostUuid(s[2]);
        assertTrue(call(cancel).isSuccess());

        DisconnectMiniStorageOnHostMsg dis = new DisconnectMiniStorageOnHostMsg();
        dis.setPrimaryStorageUuid(s[0]);
        dis.setHostUuid(s[3]);
        dis.setHypervisorType("KVM");
        // Services are left running, and this is host2's only disconnect, since setup never
        // disconnected it.
        dis.setStopService(false);
        assertTrue(call(dis).isSuccess());
        assertEquals(1, calls("/ministorage/disconnect", s[3]));
    }
}
