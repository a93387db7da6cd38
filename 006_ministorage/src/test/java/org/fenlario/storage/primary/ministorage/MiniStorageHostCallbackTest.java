package org.fenlario.storage.primary.ministorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.host.ChangeHostStateMsg;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.InstantiateVolumeMsg;
import org.fenlario.header.volume.InstantiateVolumeReply;
import org.fenlario.standin.AgentStandIn;
import org.junit.Test;

/** Jobs 2 and 3: the host callbacks the host's services call (after maintenance, the KVM connect flow,
 * a data volume on creation). */
public class MiniStorageHostCallbackTest extends MiniStorageTestBase {
    private static final long GiB = 1024L * 1024 * 1024;

    private static long stoppingDisconnects(String hostUuid) {
        return AgentStandIn.calls().stream().filter(c -> "/ministorage/disconnect".equals(c.get("agentCall"))
                && hostUuid.equals(c.get("target")) && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains("\"stopServices\":true")).count();
    }

    private static MessageReply toHost(org.fenlario.header.message.NeedReplyMessage msg) throws Exception {
        msg.setServiceId("host");
        return call(msg);
    }

    @Test
    public void maintenanceDisconnectsAndReconnectRunsTheConnectFlow() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdw");
        ChangeHostStateMsg maintain = new ChangeHostStateMsg();
        maintain.setUuid(s[3]);
        maintain.setStateEvent("maintain");
        assertTrue(toHost(maintain).isSuccess());
        assertEquals(1, stoppingDisconnects(s[3]));
        assertEquals(0, stoppingDisconnects(s[2]));

        ReconnectHostMsg reconnect = new ReconnectHostMsg();
        reconnect.setUuid(s[3]);
        assertTrue(toHost(reconnect).isSuccess());
        // the connect flow disconnects the host's mini storages with their services stopped first
        assertEquals(2, stoppingDisconnects(s[3]));
        assertEquals("Connected", String.valueOf(query("select h.status from HostVO h where h.uuid = :h", "h", s[3]).get(0)));
    }

    private static String createdVolume(String ps, String[] hosts) throws Exception {
        String v = store("org.fenlario.header.volume.VolumeVO", "uuid", Platform.getUuid(), "name", "created", "primaryStorageUuid", ps,
                "size", String.valueOf(GiB), "type", "Data", "status", "NotInstantiated", "format", "qcow2");
        for (String h : hosts) {
            store("org.fenlario.storage.primary.ministorage.MiniStorageResourceReplicationVO", "uuid", Platform.getUuid(), "resourceUuid", v,
                    "hostUuid", h, "primaryStorageUuid", ps, "type", "VolumeVO", "role", "Secondary", "state", "Enabled", "size", "0");
        }
        return v;
    }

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
        String v1 = createdVolume(s[0], new String[]{s[2], s[3]});
        InstantiateVolumeReply r = instantiate(s[0], v1, s[3], null);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        assertEquals("mini://" + s[0] + "/" + v1, r.getInventory().getInstallPath());
        assertEquals("Ready", r.getInventory().getStatus());
        assertEquals(1, calls("/ministorage/volume/createempty", s[3]));

        String v2 = createdVolume(s[0], new String[]{s[2], s[3]});
        r = instantiate(s[0], v2, null, "miniStorage::clusterUuid::" + s[1]);
        assertTrue(String.valueOf(r.getError()), r.isSuccess());
        List<Object> status = query("select v.status from VolumeVO v where v.uuid = :v", "v", v2);
        assertEquals("Ready", String.valueOf(status.get(0)));
    }

    @Test
    public void dataVolumeOnCreationRefusesAClusterNotAttached() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdy");
        String v = createdVolume(s[0], new String[]{s[2], s[3]});
        InstantiateVolumeReply r = instantiate(s[0], v, null, "miniStorage::clusterUuid::" + Platform.getUuid());
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("not attached to primary storage"));
        assertEquals("NotInstantiated", String.valueOf(query("select v.status from VolumeVO v where v.uuid = :v", "v", v).get(0)));
    }

    /** A stopped VM on host-1 whose root volume has replicas on both hosts; the replicas' network status given. */
    private static String vm(String[] s, String networkStatus) throws Exception {
        String vm = Platform.getUuid();
        String root = Platform.getUuid();
        store("org.fenlario.header.vm.VmInstanceVO", "uuid", vm, "name", "vm", "clusterUuid", s[1], "hostUuid", s[2],
                "rootVolumeUuid", root, "state", "Stopped");
        store("org.fenlario.header.volume.VolumeVO", "uuid", root, "name", "root", "primaryStorageUuid", s[0], "vmInstanceUuid", vm,
                "size", String.valueOf(GiB), "type", "Root", "status", "Ready", "format", "qcow2", "installPath", "mini://" + s[0] + "/" + root);
        for (String h : new String[]{s[2], s[3]}) {
            store("org.fenlario.storage.primary.ministorage.MiniStorageResourceReplicationVO", "uuid", Platform.getUuid(), "resourceUuid", root,
                    "hostUuid", h, "primaryStorageUuid", s[0], "type", "VolumeVO", "role", "Secondary", "state", "Enabled", "size", "0",
                    "networkStatus", networkStatus);
        }
        return vm;
    }

    private static long actives(String hostUuid, String role) {
        return AgentStandIn.calls().stream().filter(c -> "/ministorage/volume/active".equals(c.get("agentCall"))
                && hostUuid.equals(c.get("target")) && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains("\"role\":\"" + role + "\"")).count();
    }

    @Test
    public void vmStartMakesTheVolumePrimaryOnItsHostAndStopReleasesIt() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz1");
        String vm = vm(s, "Connected");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setHostUuid(s[3]);
        start.setServiceId("vmInstance");
        assertTrue(call(start).isSuccess());
        assertEquals(1, actives(s[3], "Primary"));
        assertEquals(0, actives(s[2], "Primary"));
        assertEquals("Running", String.valueOf(query("select v.state from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));

        org.fenlario.header.vm.StopVmInstanceMsg stop = new org.fenlario.header.vm.StopVmInstanceMsg();
        stop.setVmInstanceUuid(vm);
        stop.setServiceId("vmInstance");
        assertTrue(call(stop).isSuccess());
        assertTrue(actives(s[3], "Secondary") >= 1);
        assertEquals("Stopped", String.valueOf(query("select v.state from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
    }

    @Test
    public void vmStartIsRefusedWhileAReplicaIsStandAloneWithBothHostsConnected() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz2");
        String vm = vm(s, "StandAlone");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setServiceId("vmInstance");
        MessageReply r = call(start);
        assertFalse(r.isSuccess());
        assertTrue(r.getError().getDescription().contains("StandAlone"));
        assertEquals(0, actives(s[2], "Primary"));
        assertEquals("Stopped", String.valueOf(query("select v.state from VmInstanceVO v where v.uuid = :v", "v", vm).get(0)));
    }

    @Test
    public void vmStartWithoutHostGoesToAReplicaHost() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz3");
        // a connected host of the cluster without replicas, first in uuid order
        String other = store("org.fenlario.header.host.HostVO", "uuid", "0000" + Platform.getUuid().substring(4), "name", "no-replica",
                "managementIp", "127.0.0.7", "clusterUuid", s[1], "hypervisorType", "KVM");
        String vm = vm(s, "Connected");
        org.fenlario.header.vm.StartVmInstanceMsg start = new org.fenlario.header.vm.StartVmInstanceMsg();
        start.setVmInstanceUuid(vm);
        start.setServiceId("vmInstance");
        assertTrue(call(start).isSuccess());
        String host = String.valueOf(query("select v.hostUuid from VmInstanceVO v where v.uuid = :v", "v", vm).get(0));
        assertTrue(host.equals(s[2]) || host.equals(s[3]));
        assertEquals(1, actives(host, "Primary"));
        assertEquals(0, actives(other, "Primary"));
    }

    @Test
    public void vmStartWithoutHostIsRefusedWhenNoReplicaHostIsAvailable() throws Exception {
        String[] s = MiniStorageHostJobsTest.attachedMiniStorage("/dev/sdz4");
        String vm = vm(s, "Connected");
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
}
