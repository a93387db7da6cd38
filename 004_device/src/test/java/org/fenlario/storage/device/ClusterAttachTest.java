/*
 * Drives the attach, refresh and detach API flows for one iSCSI server and one NVMe server against
 * two hosts in a single cluster, through TestLauncher. Each test stores a server row, sends API
 * messages, then checks the returned inventories and the side effects: which agent paths each host
 * was called on and which host ref rows exist. Work that finishes after the API has replied is
 * checked by polling a query up to 50 times at 100 ms, about five seconds in all. Both tests share
 * the hosts made once in hosts() but use different server uuids and ports.
 */
package org.fenlario.storage.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterEvent;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterEvent;
import org.fenlario.storage.device.iscsi.APIDetachIscsiServerFromClusterMsg;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerEvent;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerMsg;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterEvent;
import org.fenlario.storage.device.nvme.APIAttachNvmeServerToClusterMsg;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterEvent;
import org.fenlario.storage.device.nvme.APIDetachNvmeServerFromClusterMsg;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeTargetMsg;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClusterAttachTest {
    /**
     * Both hosts join cluster att-c1 in zone att-z1, so attaching a server to that cluster reaches
     * each of them.
     */
    @BeforeClass
    public static void hosts() throws Exception {
        TestLauncher.host("att-h1", "att-c1", "att-z1");
        TestLauncher.host("att-h2", "att-c1", "att-z1");
    }

    @Test
    public void iscsiServerIsAttachedRefreshedAndDetached() throws Exception {
        TestLauncher.store("org.fenlario.storage.device.iscsi.IscsiServerVO",
                "{\"uuid\": \"att-iscsi\", \"name\": \"i\", \"ip\": \"127.0.0.1\", \"port\": 23260, \"state\": \"Enabled\"}");
        APIAttachIscsiServerToClusterMsg attach = new APIAttachIscsiServerToClusterMsg();
        attach.setUuid("att-iscsi");
        attach.setClusterUuid("att-c1");
        APIAttachIscsiServerToClusterEvent attached = TestLauncher.send(attach, false);
        assertTrue(String.valueOf(attached.getError()), attached.isSuccess());
        // The inventory must list exactly the one cluster just attached.
        assertEquals(Collections.singletonList("att-c1"), attached.getInventory().getAttachedClusterUuids());
        assertEquals(2, attached.getInventory().getIscsiTargets().size());
        // Every host in the cluster must have been asked to log in, not just the first.
        assertTrue(TestLauncher.agentPaths("att-h1").contains("/storagedevice/iscsi/login"));
        assertTrue(TestLauncher.agentPaths("att-h2").contains("/storagedevice/iscsi/login"));
        // the first host to log in stores the luns with its refs; the other host refreshes after the
        // attach has replied and stores its own: each host's refs hold its own hctl
        List<Object> hctls = null;
        // Loops until 8 distinct hctls appear or 50 tries pass; 8 is 4 LUNs times 2 hosts, with
        // each host's refs holding its own hctl, and hctls starts null so the query runs at least
        // once.
        for (int i = 0; i < 50 && (hctls == null || hctls.size() < 8); i++) {
            Thread.sleep(100);
            hctls = TestLauncher.query("select distinct r.hctl from IscsiLunVO l, ScsiLunHostRefVO r where r.scsiLunUuid = l.uuid and l.iscsiServerUuid = :s",
                    Collections.singletonMap("s", "att-iscsi"));
        }
        assertEquals(8, hctls.size());

        // A second attach of the same server to the same cluster is expected to fail.
        assertFalse(((APIAttachIscsiServerToClusterEvent) TestLauncher.send(attach, false)).isSuccess());

        APIRefreshIscsiServerMsg refresh = new APIRefreshIscsiServerMsg();
        refresh.setUuid("att-iscsi");
        APIRefreshIscsiServerEvent refreshed = TestLauncher.send(refresh, false);
        assertTrue(String.valueOf(refreshed.getError()), refreshed.isSuccess());
        // Four LUNs in total across the targets, the same LUNs whose per-host hctls were counted
        // above.
        assertEquals(4, refreshed.getInventory().getIscsiTargets().stream().mapToInt(t -> t.getIscsiLuns().size()).sum());

        APIDetachIscsiServerFromClusterMsg detach = new APIDetachIscsiServerFromClusterMsg();
        detach.setUuid("att-iscsi");
        detach.setClusterUuid("att-c1");
        APIDetachIscsiServerFromClusterEvent detached = TestLauncher.send(detach, false);
        assertTrue(String.valueOf(detached.getError()), detached.isSuccess());
        assertTrue(detached.getInventory().getAttachedClusterUuids().isEmpty());
        // After the detach the second host must have been told to log out, and no ref rows for
        // this server's LUNs may remain for any host.
        assertTrue(TestLauncher.agentPaths("att-h2").contains("/storagedevice/iscsi/logout"));
        assertTrue(TestLauncher.query("select r.hostUuid from IscsiLunVO l, ScsiLunHostRefVO r where r.scsiLunUuid = l.uuid and l.iscsiServerUuid = :s",
                Collections.singletonMap("s", "att-iscsi")).isEmpty());
    }

    @Test
    public void nvmeServerIsAttachedAndDetached() throws Exception {
        TestLauncher.store("org.fenlario.storage.device.nvme.NvmeServerVO",
                "{\"uuid\": \"att-nvme\", \"name\": \"n\", \"ip\": \"127.0.0.1\", \"port\": 24420, \"transport\": \"tcp\", \"state\": \"Enabled\"}");
        APIAttachNvmeServerToClusterMsg attach = new APIAttachNvmeServerToClusterMsg();
        attach.setUuid("att-nvme");
        attach.setClusterUuid("att-c1");
        APIAttachNvmeServerToClusterEvent attached = TestLauncher.send(attach, false);
        assertTrue(String.valueOf(attached.getError()), attached.isSuccess());
        assertEquals(Collections.singletonList("att-c1"), attached.getInventory().getAttachedClusterUuids());
        // Two targets are expected right after the attach.
        assertEquals(2, attached.getInventory().getNvmeTargets().size());
        // Only the connect call is checked on att-h1 and only the scan call on att-h2.
        assertTrue(TestLauncher.agentPaths("att-h1").contains("/storagedevice/nvme/connect"));
        assertTrue(TestLauncher.agentPaths("att-h2").contains("/storagedevice/nvme/scan"));

        APIRefreshNvmeTargetMsg refresh = new APIRefreshNvmeTargetMsg();
        // Refresh is scoped by zone; every target returned must belong to att-nvme, and there must
        // be exactly two.
        refresh.setZoneUuid("att-z1");
        APIRefreshNvmeTargetEvent refreshed = TestLauncher.send(refresh, false);
        assertTrue(refreshed.getInventories().stream().allMatch(t -> "att-nvme".equals(t.getNvmeServerUuid())));
        assertEquals(2, refreshed.getInventories().size());

        APIDetachNvmeServerFromClusterMsg detach = new APIDetachNvmeServerFromClusterMsg();
        detach.setUuid("att-nvme");
        detach.setClusterUuid("att-c1");
        APIDetachNvmeServerFromClusterEvent detached = TestLauncher.send(detach, false);
        assertTrue(String.valueOf(detached.getError()), detached.isSuccess());
        assertTrue(detached.getInventory().getAttachedClusterUuids().isEmpty());
        // The disconnect call is checked on att-h1.
        assertTrue(TestLauncher.agentPaths("att-h1").contains("/storagedevice/nvme/disconnect"));
        // the hosts rescan after the detach has replied: their lun refs go shortly after
        List<Object> left = null;
        // Polls up to 50 times, 100 ms apart, until att-h1 has no NVMe LUN refs; left starts null
        // so the query runs at least once.
        for (int i = 0; i < 50 && (left == null || !left.isEmpty()); i++) {
            Thread.sleep(100);
            left = TestLauncher.query("select r.hostUuid from NvmeLunHostRefVO r where r.hostUuid = :h", Collections.singletonMap("h", "att-h1"));
        }
        assertTrue(left.isEmpty());
    }
}
