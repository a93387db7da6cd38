package org.fenlario.storage.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.DiskAO;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerReply;
import org.junit.BeforeClass;
import org.junit.Test;

public class HostHookTest {
    private static StorageDeviceManagerImpl manager;
    private static DatabaseFacade dbf;

    @BeforeClass
    public static void setUp() throws Exception {
        manager = TestLauncher.get().getContext().getBean(StorageDeviceManagerImpl.class);
        dbf = TestLauncher.get().getContext().getBean(DatabaseFacade.class);
        TestLauncher.host("hook-h1", "hook-c1", "hook-z1");
        TestLauncher.host("hook-h2", "hook-c1", "hook-z1");
        TestLauncher.store("org.fenlario.storage.device.iscsi.IscsiServerVO",
                "{\"uuid\": \"hook-iscsi\", \"name\": \"i\", \"ip\": \"127.0.0.1\", \"port\": 33260, \"state\": \"Enabled\"}");
        TestLauncher.store("org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO", "{\"iscsiServerUuid\": \"hook-iscsi\", \"clusterUuid\": \"hook-c1\"}");
        TestLauncher.store("org.fenlario.storage.device.nvme.NvmeServerVO",
                "{\"uuid\": \"hook-nvme\", \"name\": \"n\", \"ip\": \"127.0.0.1\", \"port\": 34420, \"transport\": \"tcp\", \"state\": \"Enabled\"}");
        TestLauncher.store("org.fenlario.storage.device.nvme.NvmeServerClusterRefVO", "{\"nvmeServerUuid\": \"hook-nvme\", \"clusterUuid\": \"hook-c1\"}");
    }

    private static KVMHostInventory kvmHost(String uuid) {
        return KVMHostInventory.valueOf(dbf.findByUuid(uuid, HostVO.class));
    }

    @Test
    public void connectingHostLogsInToTheIscsiServersOfItsCluster() throws Exception {
        KVMHostConnectedContext ctx = new KVMHostConnectedContext();
        ctx.setInventory(kvmHost("hook-h1"));
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        FlowChainBuilder.newSimpleFlowChain().then(manager.createKvmHostConnectingFlow(ctx))
                .done(new FlowDoneHandler(null) {
                    @Override
                    public void handle(java.util.Map data) {
                        done.complete(null);
                    }
                }).error(new FlowErrorHandler(null) {
                    @Override
                    public void handle(ErrorCode errCode, java.util.Map data) {
                        done.complete(errCode);
                    }
                }).start();
        assertEquals(null, done.get(30, TimeUnit.SECONDS));
        assertTrue(TestLauncher.agentPaths("hook-h1").contains("/storagedevice/iscsi/login"));
        assertEquals(4, TestLauncher.query("select r.hostUuid from IscsiLunVO l, ScsiLunHostRefVO r where r.scsiLunUuid = l.uuid and l.iscsiServerUuid = :s and r.hostUuid = :h",
                new HashMap<String, Object>() {{ put("s", "hook-iscsi"); put("h", "hook-h1"); }}).size());
    }

    @Test
    public void pingedHostLogsInAgain() throws Exception {
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        manager.kvmPingAgentNoFailure(kvmHost("hook-h2"), new NoErrorCompletion() {
            @Override
            public void done() {
                done.complete(true);
            }
        });
        assertTrue(done.get(30, TimeUnit.SECONDS));
        assertTrue(TestLauncher.agentPaths("hook-h2").contains("/storagedevice/iscsi/login"));
    }

    @Test
    public void otherDiskOfTypeScsiLunIsAttachedToTheVm() throws Exception {
        TestLauncher.store("org.fenlario.header.vm.VmInstanceVO",
                "{\"uuid\": \"hook-vm\", \"name\": \"v\", \"state\": \"Stopped\", \"lastHostUuid\": \"hook-h1\", \"clusterUuid\": \"hook-c1\"}");
        TestLauncher.store("org.fenlario.storage.device.fibreChannel.FiberChannelLunVO",
                "{\"uuid\": \"hook-lun\", \"name\": \"l\", \"wwid\": \"wwid-hook\", \"size\": 1, \"state\": \"Enabled\"}");
        DiskAO disk = new DiskAO();
        disk.setSourceType("ScsiLun");
        disk.setSourceUuid("hook-lun");
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        manager.attachOtherDiskToVm(disk, "hook-vm", new Completion(null) {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        assertEquals(null, done.get(30, TimeUnit.SECONDS));
        assertEquals(1, TestLauncher.query("select r.uuid from ScsiLunVmInstanceRefVO r where r.vmInstanceUuid = :v", Collections.singletonMap("v", "hook-vm")).size());
    }

    @Test
    public void connectNvmeServerBindsTheTargetsAndRefreshReconnectsEveryHost() throws Exception {
        ConnectNvmeServerMsg connect = new ConnectNvmeServerMsg();
        connect.setNvmeServerUuid("hook-nvme");
        connect.setHostUuid("hook-h1");
        ConnectNvmeServerReply reply = TestLauncher.send(connect, true);
        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals(2, reply.getNvmeTargetInventories().size());
        assertEquals(2, TestLauncher.query("select t.nqn from NvmeTargetVO t where t.nvmeServerUuid = :s", Collections.singletonMap("s", "hook-nvme")).size());

        APIRefreshNvmeServerMsg refresh = new APIRefreshNvmeServerMsg();
        refresh.setUuid("hook-nvme");
        APIRefreshNvmeServerEvent evt = TestLauncher.send(refresh, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(2, evt.getInventory().getNvmeTargets().size());
        assertTrue(TestLauncher.agentPaths("hook-h2").contains("/storagedevice/nvme/connect"));
        assertFalse(TestLauncher.agentPaths("hook-h2").isEmpty());
    }
}
