/*
 * Tests how the mini storage responds when the host, volume and VM services call into it: host
 * maintenance and reconnect, data volume instantiation, VM start, stop and migrate, data volume
 * attach, detach and resize, the attachable volume list, root volume placement and ISO attach.
 * Each test builds its own storage and two-host cluster through
 * MiniStorageHostJobsTest.attachedMiniStorage and sends a message to a named service. It then
 * checks the reply, rows read back with query, and the agent calls recorded by AgentStandIn. Those
 * calls are counted by path, target host uuid and a substring of the command serialised with Gson,
 * so every count is scoped to one host of one test.
 */
package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.SQL;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.AttachIsoToVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.InstantiateVolumeReply;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;
import org.junit.Test;

/** The host callbacks the host's services call (after maintenance, the KVM connect flow,
 * a data volume on creation). */
public class MiniStorageHostCallbackTest extends MiniStorageTestBase {
    /**
     * 1024 × 1024 × 1024 = 1073741824 bytes, used as the size of every created volume and,
     * doubled, as the resize target.
     */
    private static final long GiB = 1024L * 1024 * 1024;

    /**
     * Matches on the compact JSON text, so a disconnect whose serialised command lacks the exact
     * text "stopServices":true is not counted, however its other fields read.
     */
    private static long stoppingDisconnects(String hostUuid) {
        return AgentStandIn.calls().stream().filter(c -> "/ministorage/disconnect".equals(c.get("agentCall"))
                && hostUuid.equals(c.get("target")) && Output.gson().toJson(c.get("cmd")).contains("\"stopServices\":true")).count();
    }

    /**
     * Overwrites any service id on the message with "host", so host state and reconnect messages
     * reach the host service rather than the storage.
     */
    private static MessageReply toHost(org.fenlario.header.message.NeedReplyMessage msg) throws Exception {
        msg.setServiceId("host");
        return call(msg);
    }

    @Test
    public void maintenanceDisconnectsAndReconnectRunsTheConnectFlow() throws Exception {
        // s is [primary storage, cluster, host1, host2]; only host2 (s[3]) is put into
        // maintenance, and host1 serves as the control.
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdw");
        ChangeHostStateMsg maintain = new ChangeHostStateMsg();
        maintain.setUuid(s[3]);
        maintain.setStateEvent("maintain");
        assertTrue(toHost(maintain).isSuccess());
        // Maintenance sends exactly one disconnect with services stopped to host2 and none to
        // host1.
        assertEquals(1, stoppingDisconnects(s[3]));
        assertEquals(0, stoppingDisconnects(s[2]));

        ReconnectHostMsg reconnect = new ReconnectHostMsg();
        reconnect.setUuid(s[3]);
        assertTrue(toHost(reconnect).isSuccess());
        // the connect flow initialises the host's mini storages (pool made, connected), disconnects them with their
        // services stopped, then connects them again
        assertEquals(1, calls("/ministorage/pool/create", s[3]));
        // Two stopping disconnects: one from maintenance and one from the connect flow after
        // reconnect.
        assertEquals(2, stoppingDisconnects(s[3]));
        // Three connects on host2: one at attach, then the two of the connect flow, which connects
        // after creating the pool and again after disconnecting.
        assertEquals(3, calls("/ministorage/connect", s[3]));
        // only the first connect, at attach, wipes the disks
        assertEquals(1, calls("/ministorage/connect", s[3], "\"forceWipe\":true"));
        // After reconnect the host row itself ends in status Connected, not just its storage refs.
        assertEquals("Connected", String.valueOf(query("select h.status from HostVO h where h.uuid = :h", "h", s[3]).get(0)));
    }

    /**
     * Makes a 1 GiB data volume row on the storage through MiniStorageVolumeTest.volume; it is
     * instantiated separately, so tests can choose the host or tag.
     */
    private static String createdVolume(String ps) throws Exception {
        return MiniStorageVolumeTest.volume(ps, GiB).getUuid();
    }

    /** A data volume made in another cluster of the mini storage: its replicas share no host with the first. */
    private static String farVolume(String ps) throws Exception {
        // elsewhere[0] is the new cluster and elsewhere[1] one of its hosts, the same layout
        // attachedMiniStorage reads; the same storage is attached to both clusters.
        String[] elsewhere = miniCluster();
        assertTrue(MiniStorageHostJobsTest.attach(ps, elsewhere[0]).isSuccess());
        String v = createdVolume(ps);
        assertTrue(instantiate(ps, v, elsewhere[1], null).isSuccess());
        return v;
    }

    /**
     * host may be null, so that placement comes from the tag; when tag is non-null it becomes the
     * message's only system tag.
     */
    private static InstantiateVolumeReply instantiate(String ps, String v, String host, String tag) throws Exception {
        InstantiateVolumeMsg msg = new InstantiateVolumeMsg();
        msg.setVolumeUuid(v);
        msg.setPrimaryStorageUuid(ps);
        msg.setHostUuid(host);
        if (tag != null) {
            msg.setSystemTags(Arrays.asList(tag));
        }
        msg.setServiceId("volume");
        return (InstantiateVolumeReply) call(msg);
    }

    @Test
    public void dataVolumeOnCreationGoesToTheGivenHostOrTheTaggedCluster() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdx");
        String v1 = createdVolume(s[0]);
        InstantiateVolumeReply r = instantiate(s[0], v1, s[3], null);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("mini://" + s[0] + "/" + v1, r.getInventory().getInstallPath());
        assertEquals("Ready", r.getInventory().getStatus());
        // Exactly one empty-volume creation is sent to the given host.
        assertEquals(1, calls("/ministorage/volume/createempty", s[3]));

        String v2 = createdVolume(s[0]);
        // No host is given, so the system tag miniStorage::clusterUuid::<cluster> alone chooses
        // where the volume goes.
        r = instantiate(s[0], v2, null, "miniStorage::clusterUuid::" + s[1]);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        List<Object> status = query("select v.status from VolumeVO v where v.uuid = :v", "v", v2);
        assertEquals("Ready", String.valueOf(status.get(0)));
    }

    @Test
    public void dataVolumeOnCreationRefusesAClusterNotAttached() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdy");
        String v = createdVolume(s[0]);
        // A fresh random uuid names a cluster that the storage has never been attached to.
        InstantiateVolumeReply r = instantiate(s[0], v, null, "miniStorage::clusterUuid::" + Platform.getUuid());
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("not attached to primary storage"));
        // The failed instantiation leaves the volume row at NotInstantiated.
        assertEquals("NotInstantiated", String.valueOf(query("select v.status from VolumeVO v where v.uuid = :v", "v", v).get(0)));
    }

    /** A stopped VM on host-1 whose root volume is made there (replicas on both hosts); the replicas' network status given. */
    private static String vm(String[] s, String networkStatus) throws Exception {
        String vm = Platform.getUuid();
        String root = Platform.getUuid();
        // The VM row is pinned to host1 (s[2]) in the cluster and starts Stopped, so each test
        // chooses when and where it runs.
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "name", "vm", "clusterUuid", s[1], "hostUuid", s[2],
                "rootVolumeUuid", root, "state", "Stopped");
        // The root volume row is written Ready with its install path, then reset below so that
        // instantiate creates it on the pools.
        store("org.fenlario.header.volume.VolumeVO", "uuid", root, "name", "root", "primaryStorageUuid", s[0], "vmInstanceUuid", vm,
                "size", String.valueOf(GiB), "type", "Root", "status", "Ready", "format", "qcow2", "installPath", "mini://" + s[0] + "/" + root);
        // the root volume is made on the hosts' pools
        SQL.New("update VolumeVO v set v.status = :st where v.uuid = :v")
                .param("st", org.fenlario.header.volume.VolumeStatus.NotInstantiated).param("v", root).execute();
        // Instantiating on host1 is what gives the root volume its replicas, which the doc comment
        // places on both hosts.
        assertTrue(instantiate(s[0], root, s[2], null).isSuccess());
        // the status the agents report for the replicas
        SQL.New("update MiniStorageResourceReplicationVO r set r.networkStatus = :st where r.resourceUuid = :v")
                .param("st", ReplicationNetworkStatus.valueOf(networkStatus)).param("v", root).execute();
        return vm;
    }

    /**
     * Counts volume activations on the host whose command carries "role":"Primary" or
     * "role":"Secondary", as the role argument gives.
     */
    private static long actives(String hostUuid, String role) {
        return AgentStandIn.calls().stream().filter(c -> "/ministorage/volume/active".equals(c.get("agentCall"))
                && hostUuid.equals(c.get("target")) && Output.gson().toJson(c.get("cmd")).contains("\"role\":\"" + role + "\"")).count();
    }

    @Test
    public void vmStartMakesTheVolumePrimaryOnItsHostAndStopReleasesIt() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz1");
        String vm = vm(s, "Connected");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        // The start names host2 although the VM row names host1, so the Primary activation must
        // follow the host named in the message.
        start.setHostUuid(s[3]);
        start.setServiceId("vmInstance");
        assertTrue(call(start).isSuccess());
        assertEquals(1, actives(s[3], "Primary"));
        // No Primary activation on host1 shows only the start host's replica is made primary.
        assertEquals(0, actives(s[2], "Primary"));
        assertEquals("Running", String.valueOf(query("select v.state from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
        // the KVM start command names the replication device of the root volume's port on that host
        long port = (Long) query("select r.port from MiniStorageResourceReplicationVO r where r.hostUuid = :h and r.resourceUuid = "
                + "(select v.rootVolumeUuid from VmInstanceVO v where v.uuid = :vm)", "h", s[3], "vm", vm).get(0);
        // The device number is the port minus 20000: a replica port of 20003 yields a path ending
        // in 3, and exactly one /vm/start to host2 must carry that path.
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/vm/start".equals(c.get("agentCall")) && s[3].equals(c.get("target"))
                && Output.gson().toJson(c.get("cmd")).contains("\"installPath\":\"/dev/drbd" + (port - 20000) + "\"")).count());

        StopVmInstanceMsg stop = new StopVmInstanceMsg();
        stop.setVmInstanceUuid(vm);
        stop.setServiceId("vmInstance");
        assertTrue(call(stop).isSuccess());
        // Stop makes the volume Secondary on host2; the check is "at least one", not an exact
        // count.
        assertTrue(actives(s[3], "Secondary") >= 1);
        assertEquals("Stopped", String.valueOf(query("select v.state from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
    }

    @Test
    public void vmStartIsRefusedWhileAReplicaIsStandAloneWithBothHostsConnected() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz2");
        // Both replicas are marked StandAlone while both hosts stay connected.
        String vm = vm(s, "StandAlone");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        // No host is set on this start, so the VM row's host1 would be the candidate; the Primary
        // check below is on host1.
        start.setServiceId("vmInstance");
        MessageReply r = call(start);
        assertFalse(r.isSuccess());
        // The refusal names the StandAlone status, and the VM stays Stopped with no activation.
        assertTrue(r.getError().getDescription().contains("StandAlone"));
        assertEquals(0, actives(s[2], "Primary"));
        assertEquals("Stopped", String.valueOf(query("select v.state from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
    }

    @Test
    public void vmStartWithoutHostGoesToAReplicaHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz3");
        String vm = vm(s, "Connected");
        // a connected host of the cluster without replicas, first in uuid order
        String other = store("org.fenlario.header.host.HostVO", "uuid", "0000" + Platform.getUuid().substring(4), "name", "no-replica",
                "managementIp", "127.0.0.7", "clusterUuid", s[1], "hypervisorType", "KVM");
        // a VM with no host of its own yet
        SQL.New("update VmInstanceVO v set v.hostUuid = null where v.uuid = :v").param("v", vm).execute();
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setServiceId("vmInstance");
        assertTrue(call(start).isSuccess());
        String host = String.valueOf(query("select v.hostUuid from VmInstanceVO v where v.uuid = :v", "v", vm).get(0));
        // The chosen host must be one of the two replica hosts, and only it gets a Primary
        // activation.
        assertTrue(host.equals(s[2]) || host.equals(s[3]));
        assertEquals(1, actives(host, "Primary"));
        assertEquals(0, actives(other, "Primary"));
    }

    @Test
    public void vmStartWithoutHostIsRefusedWhenNoReplicaHostIsAvailable() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz4");
        String vm = vm(s, "Connected");
        // Disabling both replica hosts leaves only the new replica-less host enabled, so the start
        // is refused rather than placed there.
        for (String h : new String[]{s[2], s[3]}) {
            ChangeHostStateMsg disable = new ChangeHostStateMsg();
            disable.setUuid(h);
            disable.setStateEvent("disable");
            assertTrue(toHost(disable).isSuccess());
        }
        store("org.fenlario.header.host.HostVO", "uuid", Platform.getUuid(), "name", "no-replica", "managementIp", "127.0.0.8",
                "clusterUuid", s[1], "hypervisorType", "KVM");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setServiceId("vmInstance");
        MessageReply r = call(start);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("can only be started on the hosts"));
    }

    /**
     * An API message goes through launcher().send with a 30 s timeout and answers with an event,
     * which is cast to the attach event type.
     */
    private static org.fenlario.header.volume.APIAttachDataVolumeToVmEvent attach(String volume, String vm) throws Exception {
        org.fenlario.header.volume.APIAttachDataVolumeToVmMsg msg = new org.fenlario.header.volume.APIAttachDataVolumeToVmMsg();
        msg.setVolumeUuid(volume);
        msg.setVmUuid(vm);
        msg.setServiceId("volume");
        msg.setTimeout(java.util.concurrent.TimeUnit.SECONDS.toMillis(30));
        return (org.fenlario.header.volume.APIAttachDataVolumeToVmEvent) launcher().send(msg, true);
    }

    @Test
    public void attachToARunningVmMakesTheVolumePrimaryOnItsHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz5");
        String vm = vm(s, "Connected");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setHostUuid(s[2]);
        start.setServiceId("vmInstance");
        assertTrue(call(start).isSuccess());
        String v = createdVolume(s[0]);
        // The data volume is instantiated on host1, where the VM runs, so its replicas share that
        // host.
        assertTrue(instantiate(s[0], v, s[2], null).isSuccess());

        org.fenlario.header.volume.APIAttachDataVolumeToVmEvent evt = attach(v, vm);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(vm, evt.getInventory().getVmInstanceUuid());
        // The attached volume gets device id 1 on the VM.
        assertEquals(Integer.valueOf(1), evt.getInventory().getDeviceId());
        // the root volume at start, then the data volume before and after its attach
        assertEquals(3, actives(s[2], "Primary"));
        assertEquals(0, actives(s[3], "Primary"));
    }

    @Test
    public void attachIsRefusedWhenTheReplicasShareNoHostWithTheVm() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz6");
        String vm = vm(s, "Connected");
        // The far volume's replicas are only on the other cluster's hosts, so it shares none with
        // the VM on host1.
        String v = farVolume(s[0]);
        org.fenlario.header.volume.APIAttachDataVolumeToVmEvent evt = attach(v, vm);
        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDescription().contains("cannot be attached"));
        // The refused attach leaves the volume unowned, with vmInstanceUuid still null.
        assertTrue(query("select v.vmInstanceUuid from VolumeVO v where v.uuid = :v", "v", v).get(0) == null);
    }

    private static MessageReply migrate(String vm, String host) throws Exception {
        org.fenlario.header.vm.MigrateVmMsg msg = new org.fenlario.header.vm.MigrateVmMsg();
        msg.setVmInstanceUuid(vm);
        msg.setHostUuid(host);
        msg.setServiceId("vmInstance");
        return call(msg);
    }

    /**
     * Starts the VM on the given host and fails the test at once if the start does.
     */
    private static void running(String vm, String host) throws Exception {
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setHostUuid(host);
        start.setServiceId("vmInstance");
        assertTrue(call(start).isSuccess());
    }

    @Test
    public void migrateMakesTheVolumesPrimaryOnTheDestinationThenSecondaryOnTheSource() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz7");
        String vm = vm(s, "Connected");
        running(vm, s[2]);
        // The VM runs on host1 first, so the Primary activation counted on host2 can only come
        // from the migration.
        assertTrue(migrate(vm, s[3]).isSuccess());
        assertEquals(1, actives(s[3], "Primary"));
        assertEquals(1, actives(s[2], "Secondary"));
        // The VM row's host moves to the destination.
        assertEquals(s[3], String.valueOf(query("select v.hostUuid from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
    }

    @Test
    public void migrateIsRefusedWhileAReplicaIsStandAlone() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz8");
        String vm = vm(s, "Connected");
        running(vm, s[2]);
        // Every replica of the storage is set StandAlone after the VM is running, covering the
        // root volume whatever its replica rows.
        SQL.New("update MiniStorageResourceReplicationVO r set r.networkStatus = :st where r.primaryStorageUuid = :ps")
                .param("st", ReplicationNetworkStatus.StandAlone).param("ps", s[0]).execute();
        MessageReply r = migrate(vm, s[3]);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("StandAlone"));
        assertEquals(0, actives(s[3], "Primary"));
        // The refused migration leaves the VM on host1 and sends no Primary activation to host2.
        assertEquals(s[2], String.valueOf(query("select v.hostUuid from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
    }

    @Test
    public void detachMakesTheVolumeSecondaryOnTheVmHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz9");
        String vm = vm(s, "Connected");
        running(vm, s[3]);
        String v = createdVolume(s[0]);
        assertTrue(instantiate(s[0], v, s[3], null).isSuccess());
        // The attach makes the data volume Primary on host2; the VM is never stopped, so the one
        // Secondary counted below comes from the detach.
        assertTrue(attach(v, vm).isSuccess());

        org.fenlario.header.volume.APIDetachDataVolumeFromVmMsg msg = new org.fenlario.header.volume.APIDetachDataVolumeFromVmMsg();
        msg.setUuid(v);
        msg.setServiceId("volume");
        msg.setTimeout(java.util.concurrent.TimeUnit.SECONDS.toMillis(30));
        // The detach is an API message too, so its answer is read as an APIEvent.
        org.fenlario.header.message.APIEvent evt = (org.fenlario.header.message.APIEvent) launcher().send(msg, true);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(1, actives(s[3], "Secondary"));
        assertTrue(query("select v.vmInstanceUuid from VolumeVO v where v.uuid = :v", "v", v).get(0) == null);
    }

    @Test
    public void resizeOfARunningVmVolumeIsALiveResizeOnItsHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz10");
        String vm = vm(s, "Connected");
        running(vm, s[3]);
        String root = String.valueOf(query("select v.rootVolumeUuid from VmInstanceVO v where v.uuid = :v", "v", vm).get(0));
        org.fenlario.header.volume.ResizeVolumeMsg msg = new org.fenlario.header.volume.ResizeVolumeMsg();
        msg.setVolumeUuid(root);
        // 2 × 1073741824 = 2147483648 bytes, double the root volume's stored size.
        msg.setSize(2 * GiB);
        msg.setServiceId("volume");
        MessageReply r = call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The VM is running, so exactly one resize with "live":true goes to host2, its host, and
        // the volume row records the new size.
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/ministorage/volume/resize".equals(c.get("agentCall"))
                && s[3].equals(c.get("target")) && Output.gson().toJson(c.get("cmd")).contains("\"live\":true")).count());
        assertEquals(2 * GiB, ((Number) query("select v.size from VolumeVO v where v.uuid = :v", "v", root).get(0)).longValue());
    }

    @Test
    public void attachableVolumesAreThoseSharingAReplicaHostWithTheVm() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz11");
        String vm = vm(s, "Connected");
        String near = createdVolume(s[0]);
        // The near volume is instantiated on host1, the VM's host, so it shares a replica host
        // with the VM.
        assertTrue(instantiate(s[0], near, s[2], null).isSuccess());
        String far = farVolume(s[0]);

        org.fenlario.header.vm.APIGetVmAttachableDataVolumeMsg msg = new org.fenlario.header.vm.APIGetVmAttachableDataVolumeMsg();
        msg.setVmInstanceUuid(vm);
        msg.setServiceId("vmInstance");
        org.fenlario.header.vm.APIGetVmAttachableDataVolumeReply r = (org.fenlario.header.vm.APIGetVmAttachableDataVolumeReply) call(msg);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        List<String> uuids = new java.util.ArrayList<>();
        r.getInventories().forEach(v -> uuids.add(v.getUuid()));
        assertTrue(uuids.contains(near));
        // The far volume's replicas live only in the other cluster, so it is left out of the list.
        assertFalse(uuids.contains(far));
    }

    /** Root-volume placement: a new VM in a cluster with a second, non-mini storage gets its root volume on the mini storage. */
    @Test
    public void newVmRootVolumeGoesToTheMiniStorageOfItsCluster() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz12");
        // A second storage of another type is attached to the same cluster through a cluster ref
        // row, so placement has two candidates.
        String local = store("org.fenlario.header.storage.primary.PrimaryStorageVO", "uuid", Platform.getUuid(), "name", "local",
                "type", "LocalStorage", "url", "/local");
        com.google.gson.JsonObject ref = new com.google.gson.JsonObject();
        ref.addProperty("clusterUuid", s[1]);
        ref.addProperty("primaryStorageUuid", local);
        launcher().store("org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO", ref);
        // A 1 GiB root volume template gives the new VM its root volume.
        String image = store("org.fenlario.header.image.ImageVO", "uuid", Platform.getUuid(), "name", "img", "format", "qcow2",
                "mediaType", "RootVolumeTemplate", "size", String.valueOf(GiB));
        org.fenlario.header.vm.CreateVmInstanceMsg create = new org.fenlario.header.vm.CreateVmInstanceMsg();
        create.setName("vm");
        create.setClusterUuid(s[1]);
        create.setHostUuid(s[3]);
        create.setImageUuid(image);
        create.setServiceId("vmInstance");
        org.fenlario.header.vm.CreateVmInstanceReply r = (org.fenlario.header.vm.CreateVmInstanceReply) call(create);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        // The root volume of the created VM must sit on the mini storage s[0], not the local one.
        assertEquals(s[0], String.valueOf(query("select v.primaryStorageUuid from VolumeVO v where v.uuid = :v",
                "v", r.getInventory().getRootVolumeUuid()).get(0)));
    }

    /** An ISO attached to a running VM is downloaded by its root volume's mini storage to the VM's
     * host; the attach, and each later start of the VM, name the ISO to the host agent by its device path. */
    @Test
    public void anIsoAttachedToAVmReachesTheHostAgentByItsDevicePath() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdiso");
        String vm = vm(s, "Connected");
        running(vm, s[3]);
        // The ISO is 104857600 bytes, 100 MiB, recorded both on the image row and on the file row
        // below.
        String iso = store("org.fenlario.header.image.ImageVO", "uuid", Platform.getUuid(), "name", "tools", "format", "iso",
                "mediaType", "ISO", "size", "104857600");
        String bs = store("org.fenlario.header.storage.backup.BackupStorageVO", "uuid", Platform.getUuid(), "name", "store",
                "type", "ImageStoreBackupStorage", "url", "/store");
        store("org.fenlario.header.image.ImageBackupStorageRefVO", "imageUuid", iso, "backupStorageUuid", bs, "installPath", "zstore://store/" + iso);
        store("org.fenlario.standin.ImageStoreFileVO", "backupStorageUuid", bs, "installPath", "zstore://store/" + iso, "size", "104857600");
        AttachIsoToVmInstanceMsg attach = new AttachIsoToVmInstanceMsg();
        attach.setVmInstanceUuid(vm);
        attach.setIsoUuid(iso);
        attach.setServiceId("vmInstance");
        assertTrue(call(attach).isSuccess());
        // Exactly one download whose command names the ISO uuid goes to host2, where the VM runs.
        assertEquals(1, calls("/ministorage/imagestore/download", s[3], iso));
        // The device path has the form /dev/<storage uuid>/<iso uuid>.
        String device = "\"path\":\"/dev/" + s[0] + "/" + iso + "\"";
        assertEquals(1, calls("/vm/iso/attach", s[3], device));

        StopVmInstanceMsg stop = new StopVmInstanceMsg();
        stop.setVmInstanceUuid(vm);
        stop.setServiceId("vmInstance");
        assertTrue(call(stop).isSuccess());
        // the stopped VM's ISO goes to its last host
        attach = new AttachIsoToVmInstanceMsg();
        attach.setVmInstanceUuid(vm);
        attach.setIsoUuid(iso);
        attach.setServiceId("vmInstance");
        MessageReply r = call(attach);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        running(vm, s[3]);
        // The first start on host2 ran before the ISO existed, so the one start carrying the
        // device path is this restart.
        assertEquals(1, calls("/vm/start", s[3], device));
    }
}
