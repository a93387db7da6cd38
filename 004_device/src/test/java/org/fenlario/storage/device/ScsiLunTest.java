/*
 * Integration tests of the SCSI LUN API, run against the one program that TestLauncher shares with
 * the module's other test classes. setUp stores two hosts in cluster lun-c1 and zone lun-z1, plus
 * a running VM and a stopped VM. Each test then gets its LUNs either as stored rows with host refs
 * through lun() or from a Fibre Channel refresh through fcLun(). Tests send API messages and check
 * the replies, the rows read back with JPQL and the agent paths recorded per host. The database
 * and the agent call log are shared, so tests that store LUNs give them their own uuids.
 */
package org.fenlario.storage.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceEvent;
import org.fenlario.header.storageDevice.APIAttachScsiLunToVmInstanceMsg;
import org.fenlario.header.storageDevice.APICheckScsiLunClusterStatusMsg;
import org.fenlario.header.storageDevice.APICheckScsiLunClusterStatusReply;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostEvent;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostMsg;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceEvent;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromVmInstanceMsg;
import org.fenlario.header.storageDevice.APIGetScsiLunCandidatesForAttachingVmMsg;
import org.fenlario.header.storageDevice.APIGetScsiLunCandidatesForAttachingVmReply;
import org.fenlario.header.storageDevice.APIUpdateScsiLunEvent;
import org.fenlario.header.storageDevice.APIUpdateScsiLunMsg;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageEvent;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageMsg;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyMsg;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyReply;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScsiLunTest {
    /**
     * Runs once for the class. lun-h1 and lun-h2 share cluster lun-c1 and zone lun-z1, so cluster
     * checks and the zone refresh cover both hosts. lun-vm-running sits on lun-h1, while
     * lun-vm-stopped has no hostUuid and only lastHostUuid lun-h2.
     */
    @BeforeClass
    public static void setUp() throws Exception {
        TestLauncher.host("lun-h1", "lun-c1", "lun-z1");
        TestLauncher.host("lun-h2", "lun-c1", "lun-z1");
        TestLauncher.store("org.fenlario.header.vm.VmInstanceVO",
                "{\"uuid\": \"lun-vm-running\", \"name\": \"r\", \"state\": \"Running\", \"hostUuid\": \"lun-h1\", \"lastHostUuid\": \"lun-h1\", \"clusterUuid\": \"lun-c1\"}");
        TestLauncher.store("org.fenlario.header.vm.VmInstanceVO",
                "{\"uuid\": \"lun-vm-stopped\", \"name\": \"s\", \"state\": \"Stopped\", \"lastHostUuid\": \"lun-h2\", \"clusterUuid\": \"lun-c1\"}");
    }

    /**
     * Stores a Fibre Channel LUN row named after its uuid, with wwid "wwid-<uuid>", size 1024 and
     * state Enabled, then one ScsiLunHostRefVO per given host. With no hosts, no host sees the
     * LUN.
     */
    private static String lun(String uuid, String... hosts) throws Exception {
        TestLauncher.store("org.fenlario.storage.device.fibreChannel.FiberChannelLunVO", String.format(
                "{\"uuid\": \"%s\", \"name\": \"%s\", \"wwid\": \"wwid-%s\", \"size\": 1024, \"source\": \"FiberChannel\", \"state\": \"Enabled\"}", uuid, uuid, uuid));
        for (String h : hosts) {
            TestLauncher.store("org.fenlario.header.storageDevice.ScsiLunHostRefVO",
                    String.format("{\"scsiLunUuid\": \"%s\", \"hostUuid\": \"%s\"}", uuid, h));
        }
        return uuid;
    }

    /** A Fibre Channel lun the agent reports to the hosts of lun-z1 (0: the smaller), as the refresh stores it. */
    private static String fcLun(int i) throws Exception {
        // The refresh is sent on every call, so the LUNs it stores exist whichever test ran first.
        APIRefreshFiberChannelStorageMsg msg = new APIRefreshFiberChannelStorageMsg();
        msg.setZoneUuid("lun-z1");
        TestLauncher.send(msg, false);
        // Only LUNs with fiberChannelStorageUuid set count here, which leaves out the rows lun()
        // stores. Ordered by size, index 0 is the smallest, and an index past the result throws
        // IndexOutOfBoundsException.
        return (String) TestLauncher.query("select l.uuid from FiberChannelLunVO l where l.fiberChannelStorageUuid is not null order by l.size", Collections.emptyMap()).get(i);
    }

    /**
     * Returns the event without checking it, so callers assert success or failure themselves;
     * disableMultiPath true asks for an attach without multipath.
     */
    private static APIAttachScsiLunToVmInstanceEvent attach(String lun, String vm, boolean disableMultiPath) throws Exception {
        APIAttachScsiLunToVmInstanceMsg msg = new APIAttachScsiLunToVmInstanceMsg();
        msg.setUuid(lun);
        msg.setVmInstanceUuid(vm);
        msg.setDisableMultiPath(disableMultiPath);
        return TestLauncher.send(msg, false);
    }

    @Test
    public void fiberChannelRefreshStoresLunsSeenByTheZoneHosts() throws Exception {
        APIRefreshFiberChannelStorageMsg msg = new APIRefreshFiberChannelStorageMsg();
        msg.setZoneUuid("lun-z1");
        // The zone has one Fibre Channel storage, so exactly one inventory comes back.
        APIRefreshFiberChannelStorageEvent evt = TestLauncher.send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(1, evt.getInventories().size());
        // Joins Fibre Channel LUNs to their host refs for lun-h2; two rows means lun-h2 holds refs
        // to two such LUNs.
        List<Object> hosts = TestLauncher.query("select r.hostUuid from FiberChannelLunVO l, ScsiLunHostRefVO r where r.scsiLunUuid = l.uuid and r.hostUuid = :h",
                Collections.singletonMap("h", "lun-h2"));
        assertEquals(2, hosts.size());
        // The scan path in lun-h1's call log shows that the refresh went out to a host of the
        // zone.
        assertTrue(TestLauncher.agentPaths("lun-h1").contains("/storagedevice/fc/scan"));

        APIGetHostMultipathTopologyMsg topo = new APIGetHostMultipathTopologyMsg();
        topo.setHostUuid("lun-h2");
        APIGetHostMultipathTopologyReply reply = TestLauncher.send(topo, false);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        // The topology of lun-h2 has two results, the first with two devices. That first device's
        // target equals the WWNN the refresh reported, which ties the host's view to the stored
        // storage.
        assertEquals(2, reply.getResults().size());
        assertEquals(2, reply.getResults().get(0).getDevices().size());
        assertEquals(evt.getInventories().get(0).getWwnn(), reply.getResults().get(0).getDevices().get(0).getTarget());
    }

    @Test
    public void updateRenamesAndDisablesALun() throws Exception {
        String lun = lun("lun-upd");
        APIUpdateScsiLunMsg msg = new APIUpdateScsiLunMsg();
        msg.setUuid(lun);
        msg.setName("renamed");
        // State is sent as a string, and the event's inventory carries both the new name and
        // Disabled.
        msg.setState("Disabled");
        APIUpdateScsiLunEvent evt = TestLauncher.send(msg, false);
        assertEquals("renamed", evt.getInventory().getName());
        assertEquals("Disabled", evt.getInventory().getState());
    }

    @Test
    public void clusterStatusNamesTheHostsThatMissTheLun() throws Exception {
        // Only lun-h1 sees this LUN while lun-c1 also holds lun-h2, so the LUN is not available on
        // the cluster and lun-h2 is the whole missing list.
        String lun = lun("lun-half", "lun-h1");
        APICheckScsiLunClusterStatusMsg msg = new APICheckScsiLunClusterStatusMsg();
        msg.setUuid(lun);
        msg.setClusterUuid("lun-c1");
        APICheckScsiLunClusterStatusReply reply = TestLauncher.send(msg, false);
        assertFalse(reply.isAvailable());
        assertEquals(Collections.singletonList("lun-h2"), reply.getMissingHostUuids());
    }

    @Test
    public void candidatesOfAStoppedVmAreLunsEveryClusterHostSees() throws Exception {
        lun("lun-both", "lun-h1", "lun-h2");
        lun("lun-only-h1", "lun-h1");
        APIGetScsiLunCandidatesForAttachingVmMsg msg = new APIGetScsiLunCandidatesForAttachingVmMsg();
        msg.setVmInstanceUuid("lun-vm-stopped");
        APIGetScsiLunCandidatesForAttachingVmReply reply = TestLauncher.send(msg, false);
        // anyMatch and noneMatch keep the check independent of LUNs other tests added: lun-both,
        // seen by both cluster hosts, must be offered and lun-only-h1 must not.
        assertTrue(reply.getInventories().stream().anyMatch(l -> l.getUuid().equals("lun-both")));
        assertTrue(reply.getInventories().stream().noneMatch(l -> l.getUuid().equals("lun-only-h1")));
    }

    @Test
    public void attachToARunningVmGoesThroughMultipathThenDetaches() throws Exception {
        // Takes the smallest LUN the refresh stored.
        String lun = fcLun(0);
        APIAttachScsiLunToVmInstanceEvent evt = attach(lun, "lun-vm-running", false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        List<String> paths = TestLauncher.agentPaths("lun-h1");
        // lastIndexOf reads the newest calls, because the log still holds calls from earlier
        // tests; multipath enable must come before the attach call on lun-h1, the running VM's
        // host.
        int enable = paths.lastIndexOf("/storagedevice/multipath/enable");
        assertTrue(enable >= 0 && paths.lastIndexOf("/storagedevice/scsilun/attachtovm") > enable);
        // With disableMultiPath false, the ref row records attachMultipath true.
        assertEquals(Collections.singletonList(true), TestLauncher.query(
                "select r.attachMultipath from ScsiLunVmInstanceRefVO r where r.scsiLunUuid = :u", Collections.singletonMap("u", lun)));

        // Attaching the same LUN to the same VM a second time is refused.
        assertFalse(attach(lun, "lun-vm-running", false).isSuccess());

        APIDetachScsiLunFromHostMsg fromHost = new APIDetachScsiLunFromHostMsg();
        fromHost.setUuid(lun);
        fromHost.setHostUuid("lun-h1");
        // Detaching from lun-h1 is refused while the LUN is attached to a VM running on that host.
        APIDetachScsiLunFromHostEvent refused = TestLauncher.send(fromHost, false);
        assertFalse(refused.isSuccess());

        APIDetachScsiLunFromVmInstanceMsg detach = new APIDetachScsiLunFromVmInstanceMsg();
        detach.setUuid(lun);
        detach.setVmInstanceUuid("lun-vm-running");
        APIDetachScsiLunFromVmInstanceEvent detached = TestLauncher.send(detach, false);
        assertTrue(String.valueOf(detached.getError()), detached.isSuccess());
        // Detaching from the VM removes its ref row.
        assertTrue(TestLauncher.query("select r.uuid from ScsiLunVmInstanceRefVO r where r.scsiLunUuid = :u", Collections.singletonMap("u", lun)).isEmpty());

        APIDetachScsiLunFromHostEvent fromHostDone = TestLauncher.send(fromHost, false);
        // With no VM ref left, the same host detach now succeeds and removes only lun-h1's ref;
        // lun-h2 keeps its own ref.
        assertTrue(fromHostDone.isSuccess());
        List<Object> hosts = TestLauncher.query("select r.hostUuid from ScsiLunHostRefVO r where r.scsiLunUuid = :u", Collections.singletonMap("u", lun));
        assertTrue(hosts.contains("lun-h2") && !hosts.contains("lun-h1"));
        // A third detach from lun-h1 fails because that host ref is gone.
        assertFalse(TestLauncher.<APIDetachScsiLunFromHostEvent>send(fromHost, false).isSuccess());
    }

    @Test
    public void aLunAttachedAfterADetachGetsAFreeDeviceId() throws Exception {
        // The VM is stored here so that its device ids are counted apart from the other tests'
        // VMs.
        TestLauncher.store("org.fenlario.header.vm.VmInstanceVO",
                "{\"uuid\": \"lun-vm-ids\", \"name\": \"i\", \"state\": \"Stopped\", \"lastHostUuid\": \"lun-h2\", \"clusterUuid\": \"lun-c1\"}");
        String first = lun("lun-id1", "lun-h1", "lun-h2");
        // The results of the first two attaches are not asserted; only the detach and the third
        // attach are.
        attach(first, "lun-vm-ids", true);
        attach(lun("lun-id2", "lun-h1", "lun-h2"), "lun-vm-ids", true);
        APIDetachScsiLunFromVmInstanceMsg detach = new APIDetachScsiLunFromVmInstanceMsg();
        detach.setUuid(first);
        detach.setVmInstanceUuid("lun-vm-ids");
        assertTrue(((APIDetachScsiLunFromVmInstanceEvent) TestLauncher.send(detach, false)).isSuccess());
        assertTrue(attach(lun("lun-id3", "lun-h1", "lun-h2"), "lun-vm-ids", true).isSuccess());
        // deviceIds are read sorted, for this VM only. Expecting exactly [2, 3] shows that the new
        // LUN took an id the remaining ref does not hold.
        assertEquals(Arrays.asList(2, 3), TestLauncher.query("select r.deviceId from ScsiLunVmInstanceRefVO r where r.vmInstanceUuid = :v order by r.deviceId",
                Collections.singletonMap("v", "lun-vm-ids")));
    }

    @Test
    public void attachWithoutMultipathTagsTheRefAndSkipsTheHostForAStoppedVm() throws Exception {
        String lun = lun("lun-nomp", "lun-h1", "lun-h2");
        // The stopped VM has no current host, so this attach only writes the ref.
        APIAttachScsiLunToVmInstanceEvent evt = attach(lun, "lun-vm-stopped", true);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        List<Object> refs = TestLauncher.query("select r.uuid from ScsiLunVmInstanceRefVO r where r.scsiLunUuid = :u", Collections.singletonMap("u", lun));
        assertEquals(1, refs.size());
        // The ref's uuid carries the DISABLE_ATTACH_MULTIPATH system tag.
        assertTrue(StorageDeviceSsytemTags.DISABLE_ATTACH_MULTIPATH.hasTag((String) refs.get(0)));
        // No attachtovm call reached lun-h2, the stopped VM's last host.
        assertFalse(TestLauncher.agentPaths("lun-h2").contains("/storagedevice/scsilun/attachtovm"));
    }
}
