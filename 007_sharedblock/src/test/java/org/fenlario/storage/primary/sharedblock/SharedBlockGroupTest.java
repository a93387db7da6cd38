/*
 * Drives a shared-block group end to end through the launcher. Helpers store a two-host KVM
 * cluster as records, add a group through the API and attach it to the cluster, and add disks to
 * it. Each test then sends messages and checks the database rows, queried with JPQL, together with
 * the agent calls recorded by AgentStandIn. The recorded list holds calls from earlier steps, so
 * tests take its size, or the count for one path, before acting and compare against that. The
 * package-private static helpers are also used by the other shared-block test classes for setup
 * and queries.
 */
package org.fenlario.storage.primary.sharedblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageMsg;
import org.fenlario.header.storage.primary.AttachPrimaryStorageToClusterMsg;
import org.fenlario.header.storage.primary.PingPrimaryStorageMsg;
import org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.UpdatePrimaryStorageHostStatusMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.Test;

/** A shared-block group, its disks, its hosts and its capacity, through the program as it starts. */
public class SharedBlockGroupTest {
    private static final String DISK1 = "00000000000000000000000000000d01";
    private static final String DISK2 = "00000000000000000000000000000d02";

    /**
     * One launcher per class, taken from TestLauncher.get(), as the other test classes in the
     * package also do.
     */
    private static final Launcher launcher = TestLauncher.get();

    /**
     * kv is read as key, value pairs, for example store(e, "uuid", "u1", "name", "n") stores
     * {"uuid":"u1","name":"n"} and returns "u1". An odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a call without a "uuid" pair throws
     * NullPointerException at the return.
     */
    static String store(String entity, String... kv) throws Exception {
        JsonObject f = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            f.addProperty(kv[i], kv[i + 1]);
        }
        launcher.store(entity, f);
        return f.get("uuid").getAsString();
    }

    /** A cluster of two connected KVM hosts; returns the cluster uuid. */
    static String cluster() throws Exception {
        String c = store("org.fenlario.header.cluster.ClusterVO", "uuid", Platform.getUuid(), "name", "c", "hypervisorType", "KVM");
        for (int i = 0; i < 2; i++) {
            store("org.fenlario.header.host.HostVO", "uuid", Platform.getUuid(), "name", "h" + i, "managementIp", "127.0.0.1",
                    "clusterUuid", c, "hypervisorType", "KVM");
        }
        return c;
    }

    /**
     * Same key, value pairing as store: each even position must be a String parameter name, or the
     * cast throws ClassCastException. The rows come back as raw objects that callers cast.
     */
    static List<Object> query(String jpql, Object... kv) {
        Map<String, Object> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        return launcher.query(jpql, p);
    }

    private static long calls(String path) {
        return AgentStandIn.calls().stream().filter(c -> path.equals(c.get("agentCall"))).count();
    }

    /** Adds a group through the host's primary-storage manager and attaches it to the cluster. */
    static String group(String clusterUuid) throws Exception {
        String psUuid = unattachedGroup();
        // Attaching to the cluster makes each host of the cluster connect to the group. The
        // success assertion makes a failed attach surface here rather than in the caller's later
        // checks.
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid(psUuid);
        attach.setClusterUuid(clusterUuid);
        MessageReply r = (MessageReply) launcher.send(attach, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        return psUuid;
    }

    private static String unattachedGroup() throws Exception {
        APIAddPrimaryStorageMsg add = new APIAddPrimaryStorageMsg();
        add.setName("sblk");
        add.setUrl("sharedblock://sblk");
        add.setType("SharedBlock");
        add.setZoneUuid("z1");
        // API messages are sent with the flag false and answer with an APIEvent; the group uuid is
        // not in that event, so it is read back from the table.
        APIEvent evt = (APIEvent) launcher.send(add, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // Ordering by createDate descending takes the group created most recently as the one just
        // added.
        return (String) query("select p.uuid from SharedBlockGroupVO p order by p.createDate desc").get(0);
    }

    /**
     * Returns a group attached to a new cluster with both DISK1 and DISK2 added, asserting that
     * each step succeeds.
     */
    static String groupWithDisks() throws Exception {
        String ps = group(cluster());
        assertTrue(addDisk(ps, DISK1).isSuccess());
        assertTrue(addDisk(ps, DISK2).isSuccess());
        return ps;
    }

    /**
     * Returns the event without asserting on it, so tests can check both accepted and refused
     * disks.
     */
    static APIEvent addDisk(String psUuid, String diskUuid) throws Exception {
        APIAddSharedBlockToSharedBlockGroupMsg msg = new APIAddSharedBlockToSharedBlockGroupMsg();
        msg.setUuid(psUuid);
        msg.setDiskUuid(diskUuid);
        return (APIEvent) launcher.send(msg, false);
    }

    @Test
    public void addGroupAttachAndAddDisks() throws Exception {
        String c = cluster();
        // The connect count is taken after cluster(), because storing records makes no agent call;
        // only the attach should add to it.
        long connects = calls("/sharedblock/connect");
        String ps = group(c);

        // every host of the cluster joined the volume group and got its own lock host id
        assertEquals(connects + 2, calls("/sharedblock/connect"));
        List<Object> ids = query("select r.hostId from SharedBlockGroupPrimaryStorageHostRefVO r where r.primaryStorageUuid = :p and r.status = :s order by r.hostId",
                "p", ps, "s", org.fenlario.header.storage.primary.PrimaryStorageHostStatus.Connected);
        // Two hosts joined, so their lock host ids are 1 and 2 in order.
        assertEquals(Arrays.asList(1, 2), ids);

        APIEvent evt = addDisk(ps, DISK1);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        SharedBlockGroupPrimaryStorageInventory inv = ((APIAddSharedBlockToSharedBlockGroupEvent) evt).getInventory();
        // The event's inventory already lists the first disk, so its shared blocks are read from
        // the group after the add.
        assertEquals(1, inv.getSharedBlocks().size());
        assertTrue(addDisk(ps, DISK2).isSuccess());
        assertEquals(Arrays.asList(DISK1, DISK2), query("select b.diskUuid from SharedBlockVO b where b.sharedBlockGroupUuid = :p order by b.diskUuid", "p", ps));
        assertEquals(Arrays.asList(SharedBlockStatus.Connected, SharedBlockStatus.Connected),
                query("select b.status from SharedBlockVO b where b.sharedBlockGroupUuid = :p", "p", ps));

        // the hosts' device filter is configured again on request, and lets LVM use both disks
        ConfigureFilterMsg filter = new ConfigureFilterMsg();
        filter.setPrimaryStorageUuid(ps);
        int before = AgentStandIn.calls().size();
        // Two filter calls are expected, one for each host of the cluster, and each must list both
        // disks.
        assertTrue(((MessageReply) launcher.send(filter, true)).isSuccess());
        List<Map<String, Object>> filters = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        assertEquals(2, filters.stream().filter(f -> "/sharedblock/filter/config".equals(f.get("agentCall"))).count());
        assertTrue(filters.stream().filter(f -> "/sharedblock/filter/config".equals(f.get("agentCall")))
                .allMatch(f -> ((SharedBlockKvmCommands.ConfigFilterCmd) f.get("cmd")).allSharedBlockUuids.containsAll(Arrays.asList(DISK1, DISK2))));
    }

    @Test
    public void aDiskNoHostSeesIsNotAdded() throws Exception {
        String ps = group(cluster());
        // "sdb" is a disk no host of the cluster can see, so the add is refused and no
        // SharedBlockVO row may be left for the group.
        APIEvent evt = addDisk(ps, "sdb");

        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().toString(), evt.getError().toString().contains("can't access shared block[diskUuid: sdb]"));
        assertTrue(query("select b.uuid from SharedBlockVO b where b.sharedBlockGroupUuid = :p", "p", ps).isEmpty());
    }

    @Test
    public void aDiskRefusedByAGroupOfNoClusterLeavesNoRecord() throws Exception {
        // The group is added but never attached, so it has no hosts to check a disk with.
        String ps = unattachedGroup();
        APIAddSharedBlockToSharedBlockGroupMsg msg = new APIAddSharedBlockToSharedBlockGroupMsg();
        msg.setUuid(ps);
        msg.setDiskUuid(DISK1);
        APIEvent r = (APIEvent) launcher.send(msg, false);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().toString(), r.getError().toString().contains("is not attached to any cluster"));
        String disks = "select b.diskUuid from SharedBlockVO b where b.sharedBlockGroupUuid = :p";
        assertTrue(query(disks, "p", ps).isEmpty());

        // attached to a cluster, the group takes the disk once
        AttachPrimaryStorageToClusterMsg attach = new AttachPrimaryStorageToClusterMsg();
        attach.setPrimaryStorageUuid(ps);
        attach.setClusterUuid(cluster());
        // Once attached to a new two-host cluster, the same disk id is accepted and exactly one
        // row is recorded.
        assertTrue(((MessageReply) launcher.send(attach, true)).isSuccess());
        assertTrue(addDisk(ps, DISK1).isSuccess());
        assertEquals(Arrays.asList(DISK1), query(disks, "p", ps));
    }

    @Test
    public void aHostJoinsANewGroupKnowingTheDisksOfTheOtherGroupsOfItsCluster() throws Exception {
        String c = cluster();
        // The first group on the cluster gets DISK1; the second group, created next, has no disks
        // of its own.
        assertTrue(addDisk(group(c), DISK1).isSuccess());
        int from = AgentStandIn.calls().size();
        String ps = group(c);

        List<Map<String, Object>> connects = AgentStandIn.calls().subList(from, AgentStandIn.calls().size()).stream()
                .filter(a -> "/sharedblock/connect".equals(a.get("agentCall"))).collect(Collectors.toList());
        // One connect for each of the two hosts, both naming the new group, and both listing DISK1
        // from the cluster's first group.
        assertEquals(2, connects.size());
        for (Map<String, Object> a : connects) {
            SharedBlockKvmCommands.ConnectCmd cmd = (SharedBlockKvmCommands.ConnectCmd) a.get("cmd");
            assertEquals(ps, cmd.vgUuid);
            assertEquals(Arrays.asList(DISK1), cmd.allSharedBlockUuids);
        }
    }

    @Test
    public void refreshCapacitySumsTheDisks() throws Exception {
        String ps = group(cluster());
        assertTrue(addDisk(ps, DISK1).isSuccess());
        assertTrue(addDisk(ps, DISK2).isSuccess());

        APIRefreshSharedblockDeviceCapacityMsg msg = new APIRefreshSharedblockDeviceCapacityMsg();
        msg.setSharedBlockGroupUuid(ps);
        APIEvent evt = (APIEvent) launcher.send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // SharedBlockVO.size comes back as Long, hence the cast; the refreshed sizes must be
        // positive and their sum must be the group's total capacity, both in its row and in the
        // event.
        List<Object> sizes = query("select b.size from SharedBlockVO b where b.sharedBlockGroupUuid = :p", "p", ps);
        long sum = sizes.stream().mapToLong(s -> (Long) s).sum();
        assertTrue(sum > 0);
        assertEquals(sum, query("select c.totalCapacity from PrimaryStorageCapacityVO c where c.uuid = :p", "p", ps).get(0));
        assertEquals(sum, ((APIRefreshSharedBlockDeviceCapacityEvent) evt).getInventory().getTotalCapacity());

        SyncPrimaryStorageCapacityMsg sync = new SyncPrimaryStorageCapacityMsg();
        sync.setPrimaryStorageUuid(ps);
        // The capacity sync then sets total physical capacity to the same sum.
        MessageReply r = (MessageReply) launcher.send(sync, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals(sum, query("select c.totalPhysicalCapacity from PrimaryStorageCapacityVO c where c.uuid = :p", "p", ps).get(0));
    }

    @Test
    public void hostConnectPingAndDisconnect() throws Exception {
        String c = cluster();
        String ps = group(c);
        // The hosts are ordered by uuid, so this is the first of the cluster's two hosts in that
        // order, not necessarily the first to join.
        String host = (String) query("select h.uuid from HostVO h where h.clusterUuid = :c order by h.uuid", "c", c).get(0);

        InitKvmHostMsg init = new InitKvmHostMsg();
        init.setHostUuid(host);
        init.setPrimaryStorageUuid(ps);
        int from = AgentStandIn.calls().size();
        MessageReply r = (MessageReply) launcher.send(init, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // the host joins the group's volume group again
        assertTrue(AgentStandIn.calls().subList(from, AgentStandIn.calls().size()).stream()
                .anyMatch(a -> "/sharedblock/connect".equals(a.get("agentCall")) && host.equals(a.get("target"))));

        PingPrimaryStorageMsg ping = new PingPrimaryStorageMsg();
        ping.setPrimaryStorageUuid(ps);
        assertTrue(((MessageReply) launcher.send(ping, true)).isSuccess());

        DisconnectSharedBlockGroupPrimaryStorageOnHostMsg dmsg = new DisconnectSharedBlockGroupPrimaryStorageOnHostMsg();
        dmsg.setHostUuid(host);
        dmsg.setPrimaryStorageUuid(ps);
        // The disconnect must succeed before the host ping below, which then reports the group as
        // failed for this host.
        assertTrue(((MessageReply) launcher.send(dmsg, true)).isSuccess());

        // the host lost the group's lock: its ping names the group
        PingHostAttachedPrimaryStoragesMsg pmsg = new PingHostAttachedPrimaryStoragesMsg();
        pmsg.setHostUuid(host);
        pmsg.setPrimaryStorageUuid(ps);
        pmsg.setPrimaryStorageUuids(Arrays.asList(ps));
        PingHostAttachedPrimaryStoragesReply pr = (PingHostAttachedPrimaryStoragesReply) launcher.send(pmsg, true);
        assertTrue(String.valueOf(pr.getError()), pr.isSuccess());
        // The ping reply itself succeeds; the failure shows only in the failed-uuid list, which
        // must name exactly this group.
        assertEquals(Arrays.asList(ps), pr.getFailedPrimaryStorageUuids());
        // The ref row must still exist after the ping; the next check reads its status as
        // Disconnected.
        assertNotNull(query("select r.status from PrimaryStorageHostRefVO r where r.hostUuid = :h and r.primaryStorageUuid = :p", "h", host, "p", ps).get(0));
        assertEquals(org.fenlario.header.storage.primary.PrimaryStorageHostStatus.Disconnected,
                query("select r.status from PrimaryStorageHostRefVO r where r.hostUuid = :h and r.primaryStorageUuid = :p", "h", host, "p", ps).get(0));
    }

    @Test
    public void aHostThatCannotSeeADiskOfTheGroupFailsItsInit() throws Exception {
        String c = cluster();
        String ps = group(c);
        String host = (String) query("select h.uuid from HostVO h where h.clusterUuid = :c order by h.uuid", "c", c).get(0);
        // The disk row is stored directly, bypassing addDisk, which refuses "sdb" as shown above,
        // so the group now lists a disk no host can see.
        store("org.fenlario.storage.primary.sharedblock.SharedBlockVO", "uuid", Platform.getUuid(), "sharedBlockGroupUuid", ps,
                "diskUuid", "sdb", "name", "sdb", "status", "Connected");

        InitKvmHostMsg init = new InitKvmHostMsg();
        init.setHostUuid(host);
        init.setPrimaryStorageUuid(ps);
        MessageReply r = (MessageReply) launcher.send(init, true);
        assertFalse(r.isSuccess());
        // The init fails because the disk can't be found, and the host's ref for the group is
        // marked Disconnected.
        assertTrue(r.getError().toString(), r.getError().toString().contains("cannot find the disk[sdb]"));
        assertEquals(org.fenlario.header.storage.primary.PrimaryStorageHostStatus.Disconnected,
                query("select r.status from PrimaryStorageHostRefVO r where r.hostUuid = :h and r.primaryStorageUuid = :p", "h", host, "p", ps).get(0));
    }

    @Test
    public void detachFromTheClusterDropsItsHostsFromTheGroup() throws Exception {
        String c = cluster();
        String ps = group(c);
        String refs = "select r.hostUuid from PrimaryStorageHostRefVO r where r.primaryStorageUuid = :p";
        // Two refs, one for each host of the attached cluster; the detach must remove both.
        assertEquals(2, query(refs, "p", ps).size());

        org.fenlario.header.storage.primary.DetachPrimaryStorageFromClusterMsg msg = new org.fenlario.header.storage.primary.DetachPrimaryStorageFromClusterMsg();
        msg.setPrimaryStorageUuid(ps);
        msg.setClusterUuid(c);
        MessageReply r = (MessageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(query(refs, "p", ps).isEmpty());
    }

    @Test
    public void takeoverOnTheFirstHostThenReconnect() throws Exception {
        String ps = groupWithDisks();
        long takeovers = calls("/sharedblock/takeover");

        // A dry-run takeover must succeed without any takeover call reaching the agent.
        APITakeoverPrimaryStorageMsg dry = new APITakeoverPrimaryStorageMsg();
        dry.setUuid(ps);
        dry.setDryRun(true);
        assertTrue(((APIEvent) launcher.send(dry, false)).isSuccess());
        assertEquals(takeovers, calls("/sharedblock/takeover"));

        APITakeoverPrimaryStorageMsg msg = new APITakeoverPrimaryStorageMsg();
        msg.setUuid(ps);
        APIEvent evt = (APIEvent) launcher.send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        // The real takeover makes exactly one agent call and leaves the group's status at
        // Connected.
        assertEquals(takeovers + 1, calls("/sharedblock/takeover"));
        assertEquals("Connected", ((APITakeoverPrimaryStorageEvent) evt).getInventory().getStatus());
    }

    /** Runs the KVM self-fencer hook of the storage type's factory and waits for its outcome. */
    private static ErrorCode fencer(String ps, String host, boolean setup) throws Exception {
        // The factory is fetched as a bean from the launcher's context and its hooks are called
        // directly, without messaging.
        SharedBlockGroupPrimaryStorageFactory f = launcher.getContext().getBean(SharedBlockGroupPrimaryStorageFactory.class);
        PrimaryStorageInventory inv = PrimaryStorageInventory.valueOf(launcher.getContext().getBean(org.fenlario.core.db.DatabaseFacade.class)
                .findByUuid(ps, org.fenlario.header.storage.primary.PrimaryStorageVO.class));
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        // The future completes with null on success and with the error on failure, so a null
        // return means success. The context passed to Completion is null.
        Completion c = new Completion(null) {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        };
        if (setup) {
            KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam p = new KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam();
            p.setHostUuid(host);
            // Interval 5 and at most 6 attempts are passed on as given; the test checks only that
            // the setup call is made.
            p.setInterval(5);
            p.setMaxAttempts(6);
            p.setPrimaryStorage(inv);
            f.kvmSetupSelfFencer(p, c);
        } else {
            KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam p = new KvmSetupSelfFencerExtensionPoint.KvmCancelSelfFencerParam();
            p.setHostUuid(host);
            p.setPrimaryStorage(inv);
            f.kvmCancelSelfFencer(p, c);
        }
        // Waits at most one minute; if the hook never calls the completion, get throws
        // TimeoutException and fails the test.
        return done.get(1, TimeUnit.MINUTES);
    }

    @Test
    public void selfFencerOnlyOnAJoinedHost() throws Exception {
        String c = cluster();
        String ps = group(c);
        String host = (String) query("select h.uuid from HostVO h where h.clusterUuid = :c order by h.uuid", "c", c).get(0);
        long setups = calls("/sharedblock/fencer/setup");

        // Setup on a host that joined succeeds and makes exactly one fencer setup call; cancel on
        // the same host also succeeds.
        assertEquals(null, fencer(ps, host, true));
        assertEquals(setups + 1, calls("/sharedblock/fencer/setup"));
        assertEquals(null, fencer(ps, host, false));

        // a host of another cluster never joined the group's volume group
        String other = (String) query("select h.uuid from HostVO h where h.clusterUuid = :c order by h.uuid", "c", cluster()).get(0);
        ErrorCode err = fencer(ps, other, true);
        assertNotNull(err);
        assertTrue(err.toString(), err.toString().contains("has not joined"));
    }

    @Test
    public void aHostWhoseLinkIsDownIsNotUsed() throws Exception {
        String c = cluster();
        String ps = group(c);
        List<Object> hosts = query("select h.uuid from HostVO h where h.clusterUuid = :c order by h.uuid", "c", c);

        // The first host's status for the group is set to Disconnected through the storage's own
        // message rather than through an agent call.
        UpdatePrimaryStorageHostStatusMsg down = new UpdatePrimaryStorageHostStatusMsg();
        down.setPrimaryStorageUuid(ps);
        down.setHostUuid((String) hosts.get(0));
        down.setStatus(org.fenlario.header.storage.primary.PrimaryStorageHostStatus.Disconnected);
        assertTrue(((MessageReply) launcher.send(down, true)).isSuccess());

        int before = AgentStandIn.calls().size();
        PingPrimaryStorageMsg ping = new PingPrimaryStorageMsg();
        ping.setPrimaryStorageUuid(ps);
        assertTrue(((MessageReply) launcher.send(ping, true)).isSuccess());
        List<Map<String, Object>> pings = AgentStandIn.calls().subList(before, AgentStandIn.calls().size());
        // After that, the group's ping reaches only the second host; the Disconnected host gets no
        // ping call.
        assertTrue(pings.stream().anyMatch(p -> "/sharedblock/ping".equals(p.get("agentCall")) && hosts.get(1).equals(p.get("target"))));
        assertFalse(pings.stream().anyMatch(p -> "/sharedblock/ping".equals(p.get("agentCall")) && hosts.get(0).equals(p.get("target"))));
    }

    @Test
    public void cleanupAllVmMetadataOfAGroupWithNoneIsSkipped() throws Exception {
        // The group is new and no VM has metadata on it, so the cleanup is reported as skipped
        // with generation 0.
        String ps = group(cluster());
        org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg msg = new org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(ps);
        org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply r =
                (org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply) launcher.send(msg, true);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertTrue(r.isSkipped());
        assertEquals(0, r.getCurrentGeneration());
    }
}
