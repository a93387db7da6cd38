package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 10: the CDP task monitor's volume and backup-storage hooks and the cascade of a backup storage deletion. */
public class CdpMonitorTest {
    private static Launcher launcher;
    private static String host;
    private static CdpTaskMonitor monitor;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = CdpFixture.host(launcher);
        monitor = launcher.getContext().getBean(CdpTaskMonitor.class);
    }

    private static VmInstanceInventory vmInv(String uuid) {
        VmInstanceInventory inv = new VmInstanceInventory();
        inv.setUuid(uuid);
        return inv;
    }

    private static BackupStorageInventory bsInv(String uuid) {
        BackupStorageInventory inv = new BackupStorageInventory();
        inv.setUuid(uuid);
        return inv;
    }

    private static long cancels(String vm) {
        return AgentStandIn.calls().stream().filter(c -> "/vm/volume/cancelmirror".equals(c.get("agentCall"))
                && Output.gson().toJson(c.get("cmd")).contains(vm)).count();
    }

    private static Object taskField(String field, String task) {
        return launcher.query("select t." + field + " from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).get(0);
    }

    @Test
    public void aDiskThatWouldFillTheTasksPlannedSizeCannotBeAttached() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        CdpFixture.runningTask(launcher, vm, CdpFixture.backupStorage(launcher));
        long used = ((Number) launcher.query("select t.usedCapacity from CdpTaskVO t, CdpTaskResourceRefVO r where r.taskUuid = t.uuid and r.resourceUuid = :u",
                Collections.singletonMap("u", vm)).get(0)).longValue();

        VolumeInventory disk = new VolumeInventory();
        disk.setSize((1L << 40) - used - 1);
        monitor.preAttachVolume(vmInv(vm), disk);

        // reaching the planned size exactly is refused too
        disk.setSize((1L << 40) - used);
        try {
            monitor.preAttachVolume(vmInv(vm), disk);
            throw new AssertionError("the attach was allowed");
        } catch (OperationFailureException e) {
            assertTrue(e.getErrorCode().getDetails().contains("exceed the CDP task planned size"));
        }
    }

    @Test
    public void aDetachedDiskLeavesTheBackupServerAndItsMirrorHistory() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        CdpFixture.runningTask(launcher, vm, CdpFixture.backupStorage(launcher));
        VolumeVO data = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm).eq(VolumeAO_.type, VolumeType.Data).find();
        assertEquals(1L, launcher.query("select count(h) from CdpVolumeHistoryVO h where h.volumeUuid = :u",
                Collections.singletonMap("u", data.getUuid())).get(0));

        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        monitor.afterDetachVolume(vmInv(vm), VolumeInventory.valueOf(data), new Completion(null) {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        assertEquals(null, done.get(10, TimeUnit.SECONDS));
        assertEquals(0L, launcher.query("select count(h) from CdpVolumeHistoryVO h where h.volumeUuid = :u",
                Collections.singletonMap("u", data.getUuid())).get(0));
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/cdp/delvolumes".equals(c.get("agentCall"))
                && Output.gson().toJson(c.get("cmd")).contains(data.getUuid())).count());
    }

    @Test
    public void deletingABackupStorageStopsItsTasksAndDropsUnusedPolicies() throws Exception {
        String bs = CdpFixture.backupStorage(launcher);
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        String unused = CdpFixture.policy(launcher);

        // the task is disabled: its VM stops mirroring to the backup storage
        long before = cancels(vm);
        monitor.beforeDeleteSecondaryStorage(bsInv(bs));
        for (int i = 0; i < 50 && cancels(vm) == before; i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 1, cancels(vm));

        monitor.afterDeleteSecondaryStorage(bsInv(bs));
        assertTrue(launcher.query("select p.uuid from CdpPolicyVO p where p.uuid = :u", Collections.singletonMap("u", unused)).isEmpty());
        String used = (String) taskField("policyUuid", task);
        assertEquals(1, launcher.query("select p.uuid from CdpPolicyVO p where p.uuid = :u", Collections.singletonMap("u", used)).size());
    }

    @Test
    public void theBackupStorageDeletionCascadeDeletesItsTasks() throws Exception {
        String bs = CdpFixture.backupStorage(launcher);
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);

        CdpBackupCascadeExtension cascade = launcher.getContext().getBean(CdpBackupCascadeExtension.class);
        CompletableFuture<ErrorCode> done = new CompletableFuture<>();
        cascade.asyncCascade(new CascadeAction("deletion.delete", "BackupStorageVO", Collections.singletonList(bsInv(bs))), new Completion(null) {
            @Override
            public void success() {
                done.complete(null);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        assertEquals(null, done.get(10, TimeUnit.SECONDS));
        // the task's VM reference is gone: the VM is no longer protected by it
        assertTrue(launcher.query("select r.resourceUuid from CdpTaskResourceRefVO r where r.taskUuid = :u",
                Collections.singletonMap("u", task)).isEmpty());
    }

    private static void statusChange(String bs, String status) {
        org.fenlario.header.storage.backup.BackupStorageCanonicalEvents.BackupStorageStatusChangedData d =
                new org.fenlario.header.storage.backup.BackupStorageCanonicalEvents.BackupStorageStatusChangedData();
        d.setBackupStorageUuid(bs);
        d.setNewStatus(status);
        launcher.getContext().getBean(org.fenlario.core.cloudbus.EventFacade.class).fire("/backup-storage/status/change", d);
    }

    private static Object awaitStatus(String task, String status) throws InterruptedException {
        Object now = null;
        for (int i = 0; i < 50 && !status.equals(String.valueOf(now)); i++) {
            Thread.sleep(100);
            now = taskField("status", task);
        }
        return String.valueOf(now);
    }

    @Test
    public void aDisconnectedBackupStorageLeavesItsTasksUnknownUntilTheHostShowsThemMirroringAgain() throws Exception {
        String bs = CdpFixture.backupStorage(launcher);
        String task = CdpFixture.runningTask(launcher, CdpFixture.vm(launcher, host, 100, 30), bs);

        statusChange(bs, "Disconnected");
        assertEquals("Unknown", awaitStatus(task, "Unknown"));
        // back online: the host reports every disk of the VM mirroring, so the task runs again
        statusChange(bs, "Connected");
        assertEquals("Running", awaitStatus(task, "Running"));
    }
}
