/*
 * Exercises the CDP task lifecycle through API messages sent on one shared launcher. It covers
 * create and update, the one-task-per-VM rule, enable with its host and backup-server agent calls,
 * disable, enable again, data deletion, delete, cancel, and the storage usage query. Outcomes are
 * checked in the CdpTaskVO and CdpTaskResourceRefVO rows. They are also checked in the agent calls
 * recorded for each VM, found by matching the VM uuid in each call's command.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.APICreateCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskDataMsg;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIDeleteCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIDisableCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIDisableCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIEnableCdpTaskMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpTaskEvent;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg;
import org.fenlario.header.storage.cdp.CancelCdpJobMsg;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageMsg;
import org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageReply;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** CDP tasks (create, update, enable, disable, cancel, delete data, delete) and the task storage usage query. */
public class CdpTaskTest {
    private static Launcher launcher;
    private static String host;
    private static String bs;

    /**
     * Once for the class; every task in these tests backs up to the same backup storage on the
     * same host.
     */
    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = CdpFixture.host(launcher);
        bs = CdpFixture.backupStorage(launcher);
    }

    /**
     * Keeps call order and only the calls whose command JSON names the VM; since each test makes a
     * new VM, calls from other tests drop out.
     */
    private static List<String> pathsFor(String vmUuid) {
        return AgentStandIn.calls().stream()
                .filter(c -> Output.gson().toJson(c.get("cmd")).contains(vmUuid))
                .map(c -> (String) c.get("agentCall")).collect(Collectors.toList());
    }

    @Test
    public void createAndUpdate() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        // createTask returns the creation event, and the task uuid is taken from its inventory.
        APICreateCdpTaskEvent created = CdpFixture.createTask(launcher, vm, bs, CdpFixture.policy(launcher));
        assertTrue(created.isSuccess());
        String task = created.getInventory().getUuid();

        APIUpdateCdpTaskMsg update = new APIUpdateCdpTaskMsg();
        update.setUuid(task);
        update.setName("renamed");
        // Name and bandwidth change, while the capacity and latency values below are the ones the
        // update treats as no change.
        update.setBackupBandwidth(16000);
        // negative capacity and zero latency mean "leave unchanged"
        update.setMaxCapacity(-1);
        update.setMaxLatency(0);
        APIUpdateCdpTaskEvent updated = (APIUpdateCdpTaskEvent) launcher.send(update, true);
        assertTrue(updated.isSuccess());
        Object[] row = (Object[]) launcher.query("select t.name, t.backupBandwidth, t.maxCapacity, t.maxLatency from CdpTaskVO t where t.uuid = :u",
                Collections.singletonMap("u", task)).get(0);
        assertEquals("renamed", row[0]);
        assertEquals(16000L, row[1]);
        // 1L << 40 is 1,099,511,627,776 bytes; the capacity keeps that value and the latency keeps
        // 600 despite the -1 and 0 sent above.
        assertEquals(1L << 40, row[2]);
        assertEquals(600L, row[3]);

        // an update naming only the description keeps bandwidth and capacity
        APIUpdateCdpTaskMsg describe = new APIUpdateCdpTaskMsg();
        describe.setUuid(task);
        describe.setDescription("web");
        assertTrue(((APIUpdateCdpTaskEvent) launcher.send(describe, true)).isSuccess());
        // The bandwidth of 16000 set by the first update survives an update that leaves those
        // fields unset.
        row = (Object[]) launcher.query("select t.backupBandwidth, t.maxCapacity from CdpTaskVO t where t.uuid = :u",
                Collections.singletonMap("u", task)).get(0);
        assertEquals(16000L, row[0]);
        assertEquals(1L << 40, row[1]);
    }

    @Test
    public void aVmHasAtMostOneTask() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String policy = CdpFixture.policy(launcher);
        assertTrue(CdpFixture.createTask(launcher, vm, bs, policy).isSuccess());
        // Same VM, backup storage and policy a second time: the reply fails with the "have been
        // protected by task" detail.
        APICreateCdpTaskEvent second = CdpFixture.createTask(launcher, vm, bs, policy);
        assertFalse(second.isSuccess());
        assertTrue(second.getError().getDetails().contains("have been protected by task"));
    }

    @Test
    public void enableMirrorsEveryDiskAndRunsTheTaskOnTheBackupServer() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 40);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        List<String> paths = pathsFor(vm);
        // The VM has two disks, so two takemirror calls, one per disk, are expected.
        assertEquals(2, paths.stream().filter("/vm/volume/takemirror"::equals).count());
        assertTrue(paths.containsAll(java.util.Arrays.asList("/cdp/preparecdp", "/cdp/addvolumes", "/cdp/runcdp")));
        // the run took one recovery point of each volume: 100 + 40 bytes used
        GetCdpTaskStorageUsageMsg usage = new GetCdpTaskStorageUsageMsg();
        usage.setUuid(task);
        GetCdpTaskStorageUsageReply reply = (GetCdpTaskStorageUsageReply) launcher.send(usage, true);
        assertTrue(reply.isSuccess());
        assertEquals(Long.valueOf(140), reply.getUsed());
        // The capacity matches the 1L << 40 seen in createAndUpdate, and the backup server reports
        // the task running.
        assertEquals(Long.valueOf(1L << 40), reply.getCapacity());
        assertEquals("running", reply.getCdpStatus());
    }

    @Test
    public void disableDeleteDataAndDelete() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        APIProtectVmInstanceRecoveryPointMsg protect = new APIProtectVmInstanceRecoveryPointMsg();
        protect.setVmInstanceUuid(vm);
        // Protects recovery point group 1, the group later unprotected when the task's data is
        // deleted.
        protect.setGroupId(1);
        assertTrue(((MessageReply) launcher.send(protect, true)).isSuccess());

        APIDisableCdpTaskMsg disable = new APIDisableCdpTaskMsg();
        disable.setUuid(task);
        assertTrue(((APIEvent) launcher.send(disable, true)).isSuccess());
        // Disabling made the host stop mirroring the VM's disk.
        assertTrue(pathsFor(vm).contains("/vm/volume/cancelmirror"));

        // enabled again, then disabled again: each saves the task's state
        APIEnableCdpTaskMsg enable = new APIEnableCdpTaskMsg();
        enable.setUuid(task);
        // The state is read from each event's inventory, so both changes are checked as returned
        // by the handler.
        assertEquals(CdpTaskState.Enabled, ((APIEnableCdpTaskEvent) launcher.send(enable, true)).getInventory().getState());
        APIDisableCdpTaskMsg again = new APIDisableCdpTaskMsg();
        again.setUuid(task);
        assertEquals(CdpTaskState.Disabled, ((APIDisableCdpTaskEvent) launcher.send(again, true)).getInventory().getState());

        APIDeleteCdpTaskDataMsg data = new APIDeleteCdpTaskDataMsg();
        data.setUuid(task);
        // the API check lets the data of a disabled task be deleted
        launcher.getContext().getBean(CdpBackupStorageApiInterceptor.class).intercept(data);
        assertTrue(((APIEvent) launcher.send(data, true)).isSuccess());
        // the task's protected group is unprotected on the backup server
        assertEquals(1, pathsFor(vm).stream().filter("/cdp/unprotectrp"::equals).count());

        APIDeleteCdpTaskMsg delete = new APIDeleteCdpTaskMsg();
        delete.setUuid(task);
        APIDeleteCdpTaskEvent deleted = (APIDeleteCdpTaskEvent) launcher.send(delete, true);
        assertTrue(deleted.isSuccess());
        // the VM is no longer protected by the task, and the task is gone
        assertTrue(launcher.query("select r.resourceUuid from CdpTaskResourceRefVO r where r.taskUuid = :u",
                Collections.singletonMap("u", task)).isEmpty());
        assertTrue(launcher.query("select t.uuid from CdpTaskVO t where t.uuid = :u",
                Collections.singletonMap("u", task)).isEmpty());
    }

    @Test
    public void cancelStopsTheTasksCdpAndDisablesIt() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        CancelCdpJobMsg cancel = new CancelCdpJobMsg();
        cancel.setUuid(task);
        assertTrue(((MessageReply) launcher.send(cancel, true)).isSuccess());
        // the host stops mirroring the VM's disk; the task is saved Disabled and Stopped
        assertTrue(pathsFor(vm).contains("/vm/volume/cancelmirror"));
        // Both fields are read in one row, so state and status are checked on the same saved task.
        Object[] row = (Object[]) launcher.query("select t.state, t.status from CdpTaskVO t where t.uuid = :u",
                Collections.singletonMap("u", task)).get(0);
        assertEquals(CdpTaskState.Disabled, row[0]);
        assertEquals(CdpTaskStatus.Stopped, row[1]);
    }

    @Test
    public void usageOfAMissingTaskIsAnError() throws Exception {
        GetCdpTaskStorageUsageMsg usage = new GetCdpTaskStorageUsageMsg();
        // A uuid that matches no task gives a failed reply rather than an empty usage.
        usage.setUuid("no-such-task");
        assertFalse(((GetCdpTaskStorageUsageReply) launcher.send(usage, true)).isSuccess());
    }
}
