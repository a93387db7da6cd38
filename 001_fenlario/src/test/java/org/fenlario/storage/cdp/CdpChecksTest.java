/*
 * Tests, on one booted launcher, that a VM under a running CDP task is guarded: an API request, a
 * monitor hook and a reply rewrite each turn into errors, while a block job query and a VM stop
 * reach the host agent as recorded by AgentStandIn. The host, VM, root volume and running task are
 * built once in boot and shared by every test, so a test that changed them would affect the
 * others; the stop test therefore makes its own VM and task.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.QueryBlockJobStatusMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityMsg;
import org.fenlario.header.storage.primary.AskVolumeSnapshotCapabilityReply;
import org.fenlario.header.storage.primary.VolumeSnapshotCapability;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.core.db.Q;
import org.fenlario.scheduler.APICreateSchedulerJobMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The checks and hooks around running CDP tasks (API interceptor, monitor, reply rewrite). */
public class CdpChecksTest {
    private static Launcher launcher;
    private static String host;
    private static String vm;
    private static VolumeVO root;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = CdpFixture.host(launcher);
        String bs = CdpFixture.backupStorage(launcher);
        // Root volume of size 100 and no data volumes, so the VolumeVO query below finds exactly
        // one row.
        vm = CdpFixture.vm(launcher, host, 100);
        // The task is enabled so that every test sees a VM with a running task; its uuid is not
        // kept because no test reads it.
        CdpFixture.runningTask(launcher, vm, bs);
        root = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm).find();
    }

    @Test
    public void aBackupJobOnADiskOfAProtectedVmIsRefused() throws Exception {
        APICreateSchedulerJobMsg msg = new APICreateSchedulerJobMsg();
        msg.setName("nightly");
        msg.setType("volumeBackup");
        msg.setTargetResourceUuid(root.getUuid());
        // The reply must fail and its details must name the existing CDP task, so a failure for
        // some other reason would not pass.
        MessageReply reply = (MessageReply) launcher.send(msg, false);
        assertFalse(reply.isSuccess());
        assertTrue(reply.getError().getDetails().contains("has already created a cdp task"));
    }

    @Test
    public void resizingADiskOfARunningTaskIsRefused() throws Exception {
        CdpTaskMonitor monitor = launcher.getContext().getBean(CdpTaskMonitor.class);
        CompletableFuture<ErrorCode> result = new CompletableFuture<>();
        // The requested size 200 is larger than the root's 100; the callback sends both success
        // and fail into one future, so the test thread can wait on either.
        monitor.beforeResizeVolume(root, 200, root.getType(), null, new Completion(null) {
            @Override
            public void success() {
                result.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                result.complete(errorCode);
            }
        });
        // Waits at most ten seconds; a hook that never calls back makes get throw
        // TimeoutException, which fails the test.
        ErrorCode err = result.get(10, TimeUnit.SECONDS);
        // A null result would mean success was called, that is, the resize was allowed.
        assertNotNull(err);
        assertTrue(err.getDetails().contains("is running CDP"));
    }

    @Test
    public void aChainSnapshotOfAProtectedVolumeIsTurnedIntoAnError() {
        CdpBackupStorageManagerImpl mgr = launcher.getContext().getBean(CdpBackupStorageManagerImpl.class);
        AskVolumeSnapshotCapabilityMsg ask = new AskVolumeSnapshotCapabilityMsg();
        ask.setVolume(VolumeInventory.valueOf(root));

        AskVolumeSnapshotCapabilityReply chain = new AskVolumeSnapshotCapabilityReply();
        VolumeSnapshotCapability capability = new VolumeSnapshotCapability();
        capability.setArrangementType(VolumeSnapshotCapability.VolumeSnapshotArrangementType.CHAIN);
        chain.setCapability(capability);
        // The manager is called directly with the reply and the ask that caused it, without going
        // through the bus; the test then reads the same reply object, so the method must change it
        // in place.
        mgr.marshalReplyMessageBeforeSending(chain, ask);
        assertFalse(chain.isSuccess());

        AskVolumeSnapshotCapabilityReply individual = new AskVolumeSnapshotCapabilityReply();
        VolumeSnapshotCapability ind = new VolumeSnapshotCapability();
        ind.setArrangementType(VolumeSnapshotCapability.VolumeSnapshotArrangementType.INDIVIDUAL);
        individual.setCapability(ind);
        // The same ask with an INDIVIDUAL arrangement must pass through unchanged: still
        // successful and with no error.
        mgr.marshalReplyMessageBeforeSending(individual, ask);
        assertTrue(individual.isSuccess());
        assertNull(individual.getError());
    }

    @Test
    public void blockJobStatusIsAskedOnTheHost() throws Exception {
        QueryBlockJobStatusMsg msg = new QueryBlockJobStatusMsg();
        msg.setVmUuid(vm);
        msg.setHostUuid(host);
        assertTrue(((MessageReply) launcher.send(msg, true)).isSuccess());
        // Exactly one queryblockjobstatus call aimed at this host is expected; filtering on the
        // target keeps calls from other hosts out of the count.
        assertEquals(1, org.fenlario.standin.AgentStandIn.calls().stream()
                .filter(c -> "/vm/volume/queryblockjobstatus".equals(c.get("agentCall")) && host.equals(c.get("target"))).count());
    }

    @Test
    public void stoppingTheVmStopsItsTask() throws Exception {
        // A second VM and task of its own, so stopping it leaves the shared VM and its task
        // running for the other tests.
        String vm2 = CdpFixture.vm(launcher, host, 50);
        String task = CdpFixture.runningTask(launcher, vm2, CdpFixture.backupStorage(launcher));
        // the VM service changes the VM's state and tells the state-change hooks (the task monitor)
        ChangeVmStateMsg stop = new ChangeVmStateMsg();
        stop.setServiceId("vmInstance");
        stop.setVmInstanceUuid(vm2);
        stop.setStateEvent("stopped");
        assertTrue(((MessageReply) launcher.send(stop, true)).isSuccess());
        Object status = null;
        // Polls up to 50 times at 100 ms, about five seconds, since the status may change after
        // the stop reply returns; the loop exits as soon as Stopped is read.
        for (int i = 0; i < 50 && status != CdpTaskStatus.Stopped; i++) {
            Thread.sleep(100);
            // The loop compares the result by identity with the enum constant, so the query must
            // return CdpTaskStatus values, not strings.
            status = launcher.query("select t.status from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).get(0);
        }
        assertEquals(CdpTaskStatus.Stopped, status);
        // The destroycdp call is found by turning its command into JSON and searching for vm2's
        // uuid, so exactly one such call must name this VM.
        assertEquals(1, org.fenlario.standin.AgentStandIn.calls().stream()
                .filter(c -> "/cdp/destroycdp".equals(c.get("agentCall")) && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains(vm2)).count());
    }
}
