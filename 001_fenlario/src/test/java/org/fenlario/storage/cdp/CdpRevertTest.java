/*
 * Drives the revert and create-VM-from-backup flows end to end and checks them two ways: rows read
 * back from LongJobVO, VmInstanceVO, VolumeVO and CdpTaskVO, and agent calls recorded by
 * AgentStandIn, counted per VM by matching the VM's uuid inside each command. Each test builds its
 * own VM and, where needed, its own running task, so those counts start at zero or at a baseline
 * taken first. Long jobs finish asynchronously, so tests poll their state through awaitJob or loop
 * on a call count. Cancels and deletes are driven directly on the long job classes and on
 * CdpBackupStorageManagerImpl, and an interceptor installed on the CloudBus at class start records
 * every CancelHostTasksMsg in hostCancels for the cancel checks.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.fenlario.header.longjob.APIDeleteLongJobMsg;
import org.fenlario.header.longjob.LongJobState;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupEvent;
import org.fenlario.header.storage.cdp.APICreateVmFromCdpBackupMsg;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupEvent;
import org.fenlario.header.storage.cdp.APIRevertVmFromCdpBackupMsg;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Revert and create a VM (long jobs; the KVM backend's live restore chain) and cancel (long job delete hook); the volume recovery runs inside the VM creation. */
public class CdpRevertTest {
    private static Launcher launcher;
    private static String host;
    private static String bs;
    /** the host-task cancels the host service was sent */
    private static final List<org.fenlario.header.host.CancelHostTasksMsg> hostCancels = new java.util.concurrent.CopyOnWriteArrayList<>();

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = CdpFixture.host(launcher);
        bs = CdpFixture.backupStorage(launcher);
        // The interceptor is registered only for CancelHostTasksMsg, which keeps the cast below
        // valid, and it records without throwing, so the message is still delivered.
        launcher.getContext().getBean(org.fenlario.core.cloudbus.CloudBus.class).installBeforeDeliveryMessageInterceptor(
                new org.fenlario.header.message.AbstractBeforeDeliveryMessageInterceptor() {
                    @Override
                    public void beforeDeliveryMessage(org.fenlario.header.message.Message msg) {
                        hostCancels.add((org.fenlario.header.host.CancelHostTasksMsg) msg);
                    }
                }, org.fenlario.header.host.CancelHostTasksMsg.class);
    }

    /** Cancels the job through the long job and checks the host was told to cancel the job's API id's tasks. */
    private static void assertCancelReachesTheHost(org.fenlario.header.longjob.LongJob longJob, org.fenlario.header.longjob.LongJobVO job) throws Exception {
        java.util.concurrent.CompletableFuture<Object> result = new java.util.concurrent.CompletableFuture<>();
        // Completes the future with either the Boolean or the ErrorCode, so a failure shows up in
        // the assertEquals below with the error as the unexpected value.
        longJob.cancel(job, new org.fenlario.header.core.ReturnValueCompletion<Boolean>(null) {
            @Override
            public void success(Boolean done) {
                result.complete(done);
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                result.complete(errorCode);
            }
        });
        // a cancel that went through reports false
        assertEquals(Boolean.FALSE, result.get(5, java.util.concurrent.TimeUnit.SECONDS));
        // A match needs both the job's API id as the cancellation id and a host list that is
        // exactly the one fixture host.
        assertTrue(hostCancels.stream().anyMatch(m -> job.getApiId().equals(m.getCancellationApiId())
                && Collections.singletonList(host).equals(m.getHostUuids())));
    }

    /**
     * Builds a revert of group 1 onto the fixture host that reuses the VM's existing volumes.
     */
    private static APIRevertVmFromCdpBackupMsg revert(String vm) {
        APIRevertVmFromCdpBackupMsg msg = new APIRevertVmFromCdpBackupMsg();
        msg.setVmInstanceUuid(vm);
        msg.setBackupStorageUuid(bs);
        msg.setGroupId(1);
        msg.setHostUuid(host);
        msg.setUseExistingVolume(true);
        return msg;
    }

    /**
     * Counts recorded agent calls on the given path whose command, serialized to JSON, contains
     * the VM's uuid anywhere as a substring.
     */
    private static long calls(String path, String vm) {
        return AgentStandIn.calls().stream()
                .filter(c -> path.equals(c.get("agentCall")) && Output.gson().toJson(c.get("cmd")).contains(vm)).count();
    }

    /** A one-CPU, 1 GiB VM without networks, created on the host from group 1 of the task. */
    private static APICreateVmFromCdpBackupMsg createVm(String task, String name) {
        APICreateVmFromCdpBackupMsg msg = new APICreateVmFromCdpBackupMsg();
        msg.setName(name);
        msg.setCdpTaskUuid(task);
        msg.setGroupId(1);
        msg.setHostUuid(host);
        msg.setCpuNum(1);
        msg.setMemorySize(1L << 30);
        msg.setL3NetworkUuids(Collections.emptyList());
        return msg;
    }

    /** Waits up to ten seconds for the long job to leave Running, and returns its state. */
    private static LongJobState awaitJob(String job) throws InterruptedException {
        LongJobState state = null;
        for (int i = 0; i < 100; i++) {
            state = (LongJobState) launcher.query("select j.state from LongJobVO j where j.uuid = :u", Collections.singletonMap("u", job)).get(0);
            if (state != LongJobState.Running) {
                break;
            }
            Thread.sleep(100);
        }
        return state;
    }

    @Test
    public void revertExportsTheGroupRecoversEachVolumeAndRestartsCdp() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        // The baseline is taken after the task is running, so the later check sees a restart
        // caused by the revert and not the task's own start.
        long runs = calls("/cdp/runcdp", vm);

        APIRevertVmFromCdpBackupEvent submitted = (APIRevertVmFromCdpBackupEvent) launcher.send(revert(vm), true);
        assertTrue(submitted.isSuccess());
        String job = submitted.getInventory().getUuid();

        LongJobState state = awaitJob(job);
        // export, stop the agent, one recovery per exported volume on the host, unexport, then
        // CDP starts again for the task that was enabled
        assertEquals(LongJobState.Succeeded, state);
        assertEquals(1, calls("/cdp/exportrp", vm));
        // Two recoveries, one for each of the VM's two volumes (sizes 100 and 30).
        assertEquals(2, calls("/vm/recover/volumes", vm));
        assertEquals(1, calls("/cdp/unexportrp", vm));
        // The restart may be recorded after the job state was read, so the count is polled for up
        // to five seconds, 50 times 100 ms.
        for (int i = 0; i < 50 && calls("/cdp/runcdp", vm) == runs; i++) {
            Thread.sleep(100);
        }
        assertTrue(calls("/cdp/runcdp", vm) > runs);
        assertEquals("Enabled", launcher.query("select t.state from CdpTaskVO t where t.uuid = :u",
                Collections.singletonMap("u", task)).get(0).toString());
    }

    @Test
    public void aVolumeThatCannotBeRecoveredFailsTheRevertAndCdpStartsAgain() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        CdpFixture.runningTask(launcher, vm, bs);
        long runs = calls("/cdp/runcdp", vm);
        // the data disk's record is gone, but the backup server still holds its data in group 1
        org.fenlario.core.db.DatabaseFacade dbf = launcher.getContext().getBean(org.fenlario.core.db.DatabaseFacade.class);
        // Deletes the VM's data volume rows directly in the database, so only the root volume is
        // still known.
        dbf.remove(org.fenlario.core.db.Q.New(org.fenlario.header.volume.VolumeVO.class)
                .eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, vm)
                .eq(org.fenlario.header.volume.VolumeAO_.type, org.fenlario.header.volume.VolumeType.Data).find());

        String job = ((APIRevertVmFromCdpBackupEvent) launcher.send(revert(vm), true)).getInventory().getUuid();
        LongJobState state = awaitJob(job);
        // the volume service refuses the missing volume: the revert fails, nothing is unexported,
        // and the rollback starts CDP again for the task that was enabled
        assertEquals(LongJobState.Failed, state);
        // The job result carries the volume service's "not found" error.
        assertTrue(String.valueOf(launcher.query("select j.jobResult from LongJobVO j where j.uuid = :u",
                Collections.singletonMap("u", job)).get(0)).contains("not found"));
        assertEquals(0, calls("/cdp/unexportrp", vm));
        for (int i = 0; i < 50 && calls("/cdp/runcdp", vm) == runs; i++) {
            Thread.sleep(100);
        }
        assertTrue(calls("/cdp/runcdp", vm) > runs);
    }

    @Test
    public void revertOfAnUnknownGroupFailsBeforeAnyRecovery() throws Exception {
        // This VM gets a single size, and no group 99 was ever taken.
        String vm = CdpFixture.vm(launcher, host, 100);
        CdpFixture.runningTask(launcher, vm, bs);
        APIRevertVmFromCdpBackupMsg msg = revert(vm);
        msg.setGroupId(99);
        APIRevertVmFromCdpBackupEvent submitted = (APIRevertVmFromCdpBackupEvent) launcher.send(msg, true);
        String job = submitted.getInventory().getUuid();
        LongJobState state = awaitJob(job);
        // the backup server has no group 99: the export fails and nothing is recovered
        assertEquals(LongJobState.Failed, state);
        // No host recovery runs once the export has failed.
        assertEquals(0, calls("/vm/recover/volumes", vm));
    }

    @Test
    public void createVmFromARecoveryPointRecoversTheNewVmsVolumes() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        String task = CdpFixture.runningTask(launcher, vm, bs);

        // The task uuid in the name keeps the new VM unique, because the test finds it again by
        // name.
        APICreateVmFromCdpBackupMsg msg = createVm(task, "copy-" + task);
        APICreateVmFromCdpBackupEvent submitted = (APICreateVmFromCdpBackupEvent) launcher.send(msg, true);
        assertTrue(submitted.isSuccess());

        // the chain exports the group, makes a template per volume, creates the VM from them and
        // has the host agent recover its volumes (RecoverVmVolumesMsg through CdpVmInstanceBase)
        List<Object> vms = Collections.emptyList();
        // Polls up to ten seconds until the new VM exists and a recovery call for it is recorded;
        // if it never appears, vms stays empty and the size check fails.
        for (int i = 0; i < 100; i++) {
            vms = launcher.query("select v.uuid from VmInstanceVO v where v.name = :n", Collections.singletonMap("n", "copy-" + task));
            if (!vms.isEmpty() && calls("/vm/recover/volumes", (String) vms.get(0)) > 0) {
                break;
            }
            Thread.sleep(100);
        }
        assertEquals(1, vms.size());
        // The export is of the origin VM's group, so it is matched on the origin VM's uuid.
        assertEquals(1, calls("/cdp/exportrp", vm));
        // The new VM gets two volumes, like the origin; the count query returns a long.
        assertEquals(2L, launcher.query("select count(v) from VolumeVO v where v.vmInstanceUuid = :u", Collections.singletonMap("u", vms.get(0))).get(0));
        // A single recovery call covers the new VM's volumes.
        assertEquals(1, calls("/vm/recover/volumes", (String) vms.get(0)));
    }

    @Test
    public void aVolumeThatCannotBeMarkedMigratingFailsTheVmCreation() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        String name = "unmovable-" + task;
        // the volume service refuses to mark the new VM's volumes Migrating
        launcher.getContext().getBean(org.fenlario.core.cloudbus.CloudBus.class).installBeforeDeliveryMessageInterceptor(
                new org.fenlario.header.message.AbstractBeforeDeliveryMessageInterceptor() {
                    @Override
                    public void beforeDeliveryMessage(org.fenlario.header.message.Message msg) {
                        String volume = ((org.fenlario.header.volume.ChangeVolumeStatusMsg) msg).getVolumeUuid();
                        // Joins the volume to its VM to learn the VM's name.
                        if (launcher.query("select m.name from VmInstanceVO m, VolumeVO v where v.uuid = :u and m.uuid = v.vmInstanceUuid",
                                Collections.singletonMap("u", volume)).contains(name)) {
                            throw new org.fenlario.header.errorcode.OperationFailureException(
                                    org.fenlario.core.Platform.operr("volume[uuid:%s] is busy", volume));
                        }
                    }
                }, org.fenlario.header.volume.ChangeVolumeStatusMsg.class);

        APICreateVmFromCdpBackupMsg msg = createVm(task, name);
        // The create event exposes its job through getLongJob, where the revert event uses
        // getInventory.
        String job = ((APICreateVmFromCdpBackupEvent) launcher.send(msg, true)).getLongJob().getUuid();
        LongJobState state = awaitJob(job);
        // the refusal fails the creation before the host recovers any volume, and the rollback
        // destroys the new VM
        assertEquals(LongJobState.Failed, state);
        assertTrue(String.valueOf(launcher.query("select j.jobResult from LongJobVO j where j.uuid = :u",
                Collections.singletonMap("u", job)).get(0)).contains("is busy"));
        // The destroyed VM's row is still there, so it can be found by name.
        String newVm = (String) launcher.query("select v.uuid from VmInstanceVO v where v.name = :n", Collections.singletonMap("n", name)).get(0);
        assertEquals(0, calls("/vm/recover/volumes", newVm));
        assertEquals("Destroyed", launcher.query("select v.state from VmInstanceVO v where v.uuid = :u",
                Collections.singletonMap("u", newVm)).get(0).toString());
    }

    @Test
    public void aCreateVmJobWhoseCallerNamesTheNewVmKeepsItsOriginVmForAResume() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        APICreateVmFromCdpBackupMsg msg = createVm(task, "named-" + task);
        // Setting a resource uuid means the caller names the new VM.
        msg.setResourceUuid(org.fenlario.core.Platform.getUuid());
        String job = ((APICreateVmFromCdpBackupEvent) launcher.send(msg, true)).getLongJob().getUuid();
        // Only the stored job data matters here, so the final state is not asserted.
        awaitJob(job);
        // a resume reads the job's data: the origin VM the start found is kept there
        APICreateVmFromCdpBackupMsg kept = Output.gson().fromJson(String.valueOf(launcher.query("select j.jobData from LongJobVO j where j.uuid = :u",
                Collections.singletonMap("u", job)).get(0)), APICreateVmFromCdpBackupMsg.class);
        assertEquals(vm, kept.getOriginVmInstanceUuid());
    }

    @Test
    public void deletingARevertJobUnexportsItsRecoveryPoint() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String job = org.fenlario.core.Platform.getUuid();
        // Builds a LongJobVO row as JSON: jobName is the revert message's simple class name and
        // jobData the serialized revert of group 1, which the delete hook reads to learn the job
        // kind and its recovery point.
        com.google.gson.JsonObject f = new com.google.gson.JsonObject();
        f.addProperty("uuid", job);
        f.addProperty("jobName", APIRevertVmFromCdpBackupMsg.class.getSimpleName());
        f.addProperty("jobData", Output.gson().toJson(revert(vm)));
        f.addProperty("state", "Failed");
        // Stored directly without running any revert, so an unexport can only come from the delete
        // hook.
        launcher.store("org.fenlario.header.longjob.LongJobVO", f);

        APIDeleteLongJobMsg delete = new APIDeleteLongJobMsg();
        delete.setUuid(job);
        CdpBackupStorageManagerImpl mgr = launcher.getContext().getBean(CdpBackupStorageManagerImpl.class);
        // Calls the manager's intercept with the delete message itself instead of sending it on
        // the bus.
        mgr.intercept(delete);
        // The unexport happens asynchronously, so the count is polled for up to five seconds.
        for (int i = 0; i < 50 && calls("/cdp/unexportrp", vm) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, calls("/cdp/unexportrp", vm));
    }

    @Test
    public void cancellingARevertJobCancelsTheHostsRecoveryTasks() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        // The job is only built in memory, never stored; the cancel reads its API id and job data.
        org.fenlario.header.longjob.LongJobVO job = new org.fenlario.header.longjob.LongJobVO();
        job.setUuid(org.fenlario.core.Platform.getUuid());
        // A fresh API id, so no earlier entry in hostCancels can match it.
        job.setApiId(org.fenlario.core.Platform.getUuid());
        job.setJobName(APIRevertVmFromCdpBackupMsg.class.getSimpleName());
        job.setJobData(Output.gson().toJson(revert(vm)));

        // the long job asks storage.cdp (CancelVmVolumesRecoveryMsg), which has the host service
        // cancel the host's tasks of the job's API id
        assertCancelReachesTheHost(new RevertVmFromCdpBackupMsgLongJob(), job);
    }

    @Test
    public void cancellingACreateVmJobCancelsTheHostsRecoveryTasks() throws Exception {
        // A one-volume VM with its own running task.
        String task = CdpFixture.runningTask(launcher, CdpFixture.vm(launcher, host, 100), bs);
        APICreateVmFromCdpBackupMsg msg = new APICreateVmFromCdpBackupMsg();
        msg.setCdpTaskUuid(task);
        msg.setGroupId(1);
        msg.setHostUuid(host);
        msg.setResourceUuid(org.fenlario.core.Platform.getUuid());
        org.fenlario.header.longjob.LongJobVO job = new org.fenlario.header.longjob.LongJobVO();
        job.setUuid(org.fenlario.core.Platform.getUuid());
        job.setApiId(org.fenlario.core.Platform.getUuid());
        job.setJobName(APICreateVmFromCdpBackupMsg.class.getSimpleName());
        job.setJobData(Output.gson().toJson(msg));

        // the cancel goes to storage.cdp by the task's backup storage, for the new VM's host
        assertCancelReachesTheHost(new CreateVmFromCdpBackupLongJob(), job);
    }

    @Test
    public void theKvmBackendsLiveRestoreRunsTheRestoreChain() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg msg = new org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg();
        msg.setVmInstanceUuid(vm);
        msg.setBackupStorageUuid(bs);
        msg.setGroupId(1);
        msg.setHostUuid(host);
        msg.setJobContext(new RevertVmLongJobContext());

        // export the group, put the volumes in place, start the VM on the host, have the host
        // agent recover the volumes' data, unexport
        java.util.concurrent.CompletableFuture<Object> result = new java.util.concurrent.CompletableFuture<>();
        // Calls the KVM backend directly with the task uuid, with no API message or long job
        // around it; the completion fills the future with true or with the ErrorCode.
        new CdpBackupKvmBackend().handle(msg, task, new org.fenlario.header.core.Completion(null) {
            @Override
            public void success() {
                result.complete(true);
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                result.complete(errorCode);
            }
        });
        // Allows twenty seconds for the whole chain.
        assertEquals(true, result.get(20, java.util.concurrent.TimeUnit.SECONDS));
        assertEquals(1, calls("/cdp/exportrp", vm));
        // Unlike the API revert above, this chain makes one recovery call that holds both volumes.
        assertEquals(1, calls("/vm/recover/volumes", vm));
        assertEquals(1, calls("/cdp/unexportrp", vm));
        assertEquals("Running", launcher.query("select v.state from VmInstanceVO v where v.uuid = :u",
                Collections.singletonMap("u", vm)).get(0).toString());
        assertEquals(2L, launcher.query("select count(v) from VolumeVO v where v.vmInstanceUuid = :u", Collections.singletonMap("u", vm)).get(0));
        // each volume is recovered from its NBD export of the group
        String recover = AgentStandIn.calls().stream().filter(c -> "/vm/recover/volumes".equals(c.get("agentCall"))
                && Output.gson().toJson(c.get("cmd")).contains(vm)).map(c -> Output.gson().toJson(c.get("cmd"))).findFirst().get();
        // Splitting on the NBD address prefix and subtracting one counts how often it occurs: two
        // URLs, one per volume.
        assertEquals(2, recover.split("\\?r=nbd://127\\.0\\.0\\.1:10809/").length - 1);
    }
}
