/*
 * Checks the hooks that run on host and VM events. A reconnected or pinged host logs in to the
 * iSCSI servers of its cluster, a new VM gets the SCSI LUN disk it was given, and connecting or
 * refreshing an NVMe server binds its targets. setUp stores one iSCSI and one NVMe server, each
 * already attached to cluster hook-c1, which both hosts join, so the hooks find them without any
 * attach call. Host and VM messages go straight to their services through sendTo, and agentPaths
 * shows which agent calls each host received.
 */
package org.fenlario.storage.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.fenlario.header.host.PingHostMsg;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageMsg;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;
import org.junit.BeforeClass;
import org.junit.Test;

public class HostHookTest {
    @BeforeClass
    public static void setUp() throws Exception {
        TestLauncher.host("hook-h1", "hook-c1", "hook-z1");
        TestLauncher.host("hook-h2", "hook-c1", "hook-z1");
        TestLauncher.store("org.fenlario.storage.device.iscsi.IscsiServerVO",
                "{\"uuid\": \"hook-iscsi\", \"name\": \"i\", \"ip\": \"127.0.0.1\", \"port\": 33260, \"state\": \"Enabled\"}");
        TestLauncher.store("org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO", "{\"iscsiServerUuid\": \"hook-iscsi\", \"clusterUuid\": \"hook-c1\"}");
        TestLauncher.store("org.fenlario.storage.device.nvme.NvmeServerVO",
                "{\"uuid\": \"hook-nvme\", \"name\": \"n\", \"ip\": \"127.0.0.1\", \"port\": 34420, \"transport\": \"tcp\", \"state\": \"Enabled\"}");
        TestLauncher.store("org.fenlario.storage.device.nvme.NvmeServerClusterRefVO", "{\"nvmeServerUuid\": \"hook-nvme\", \"clusterUuid\": \"hook-c1\"}");
    }

    /** Sends a message straight to the host-side service that handles it. */
    private static MessageReply sendTo(String serviceId, NeedReplyMessage msg) throws Exception {
        // Setting the service id sends the message straight to that service; the second argument
        // is true here and for other non-API messages in these tests, and false for API messages.
        msg.setServiceId(serviceId);
        return TestLauncher.send(msg, true);
    }

    @Test
    public void reconnectedHostLogsInToTheIscsiServersOfItsCluster() throws Exception {
        ReconnectHostMsg msg = new ReconnectHostMsg();
        msg.setUuid("hook-h1");
        MessageReply reply = sendTo("host", msg);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertTrue(TestLauncher.agentPaths("hook-h1").contains("/storagedevice/iscsi/login"));
        // After the reconnect, exactly four ref rows must exist for hook-h1 on hook-iscsi; the
        // double-brace HashMap builds both query parameters in one expression.
        assertEquals(4, TestLauncher.query("select r.hostUuid from IscsiLunVO l, ScsiLunHostRefVO r where r.scsiLunUuid = l.uuid and l.iscsiServerUuid = :s and r.hostUuid = :h",
                new HashMap<String, Object>() {{ put("s", "hook-iscsi"); put("h", "hook-h1"); }}).size());
    }

    @Test
    public void pingedHostLogsInAgain() throws Exception {
        PingHostMsg msg = new PingHostMsg();
        // A ping alone, with no reconnect, must also trigger the iSCSI login.
        msg.setUuid("hook-h2");
        MessageReply reply = sendTo("host", msg);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertTrue(TestLauncher.agentPaths("hook-h2").contains("/storagedevice/iscsi/login"));
    }

    @Test
    public void scsiLunGivenWithANewVmIsAttachedToItAndOtherDisksAreLeft() throws Exception {
        TestLauncher.store("org.fenlario.header.image.ImageVO",
                "{\"uuid\": \"hook-img\", \"name\": \"i\", \"format\": \"qcow2\", \"mediaType\": \"RootVolumeTemplate\", \"size\": 1}");
        // Refreshing fibre channel storage in the zone fills FiberChannelLunVO rows; the largest
        // by size becomes the VM's LUN, and get(0) throws if the refresh stored none.
        APIRefreshFiberChannelStorageMsg fc = new APIRefreshFiberChannelStorageMsg();
        fc.setZoneUuid("hook-z1");
        TestLauncher.send(fc, false);
        String hookLun = (String) TestLauncher.query("select l.uuid from FiberChannelLunVO l order by l.size desc", Collections.emptyMap()).get(0);
        DiskAO lun = new DiskAO();
        lun.setSourceType("ScsiLun");
        lun.setSourceUuid(hookLun);
        // A second disk with the same source uuid but type Other must be left alone: only one VM
        // ref row is expected.
        DiskAO other = new DiskAO();
        other.setSourceType("Other");
        other.setSourceUuid(hookLun);
        CreateVmInstanceMsg msg = new CreateVmInstanceMsg();
        msg.setResourceUuid("hook-vm");
        msg.setName("v");
        msg.setImageUuid("hook-img");
        msg.setClusterUuid("hook-c1");
        msg.setHostUuid("hook-h1");
        msg.setDiskAOs(Arrays.asList(lun, other));
        MessageReply reply = sendTo("vmInstance", msg);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertTrue(TestLauncher.agentPaths("hook-h1").contains("/storagedevice/scsilun/attachtovm"));
        // Exactly one ref, from the ScsiLun disk; the Other disk adds none.
        assertEquals(1, TestLauncher.query("select r.uuid from ScsiLunVmInstanceRefVO r where r.vmInstanceUuid = :v", Collections.singletonMap("v", "hook-vm")).size());
    }

    @Test
    public void connectNvmeServerBindsTheTargetsAndRefreshReconnectsEveryHost() throws Exception {
        ConnectNvmeServerMsg connect = new ConnectNvmeServerMsg();
        connect.setNvmeServerUuid("hook-nvme");
        connect.setHostUuid("hook-h1");
        // Sent as a non-API message; two targets must come back in the reply and two NvmeTargetVO
        // rows must be stored for the server.
        ConnectNvmeServerReply reply = TestLauncher.send(connect, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals(2, reply.getNvmeTargetInventories().size());
        assertEquals(2, TestLauncher.query("select t.nqn from NvmeTargetVO t where t.nvmeServerUuid = :s", Collections.singletonMap("s", "hook-nvme")).size());

        // The API refresh must then report two targets with two wwids each, and hook-h2, which
        // never got the connect message, must also have been told to connect.
        APIRefreshNvmeServerMsg refresh = new APIRefreshNvmeServerMsg();
        refresh.setUuid("hook-nvme");
        APIRefreshNvmeServerEvent evt = TestLauncher.send(refresh, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(2, evt.getInventory().getNvmeTargets().size());
        assertTrue(evt.getInventory().getNvmeTargets().stream().allMatch(t -> t.getLunWwids().size() == 2));
        assertTrue(TestLauncher.agentPaths("hook-h2").contains("/storagedevice/nvme/connect"));
        assertFalse(TestLauncher.agentPaths("hook-h2").isEmpty());
    }
}
