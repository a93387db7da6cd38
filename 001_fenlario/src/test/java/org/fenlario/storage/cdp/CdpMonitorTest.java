/*
 * Tests the CDP task monitor's volume hooks and how backup storage events reach CDP tasks, all on
 * one launcher and one host made in boot. Each test builds its own VM, backup storage and running
 * task through CdpFixture, so no two tests share task state. Effects that can land after a reply
 * returns are polled through taskField or awaitStatus for up to about five seconds. Agent calls
 * are checked in AgentStandIn's recorded calls, filtered by volume uuid.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.backup.BackupStorageDeletionMsg;
import org.fenlario.header.storage.backup.DetachBackupStorageFromZoneMsg;
import org.fenlario.header.storage.backup.ReconnectBackupStorageMsg;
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

/** The CDP task monitor's volume hooks; the host's detach, deletion (with its cascade) and reconnect of a backup storage. */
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

    /**
     * The field name is placed into the query text as is, so it must be a CdpTaskVO property;
     * get(0) throws if the task row no longer exists.
     */
    private static Object taskField(String field, String task) {
        return launcher.query("select t." + field + " from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).get(0);
    }

    @Test
    public void aDiskThatWouldFillTheTasksPlannedSizeCannotBeAttached() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        CdpFixture.runningTask(launcher, vm, CdpFixture.backupStorage(launcher));
        // usedCapacity of the VM's task, reached through the task's resource ref row for the VM;
        // going through Number accepts whatever numeric type the query returns.
        long used = ((Number) launcher.query("select t.usedCapacity from CdpTaskVO t, CdpTaskResourceRefVO r where r.taskUuid = t.uuid and r.resourceUuid = :u",
                Collections.singletonMap("u", vm)).get(0)).longValue();

        VolumeInventory disk = new VolumeInventory();
        // One byte under the room left: with the planned size 1L << 40 and, for example, used 100,
        // the size is 1,099,511,627,675, and the attach passes because no exception is thrown.
        disk.setSize((1L << 40) - used - 1);
        monitor.preAttachVolume(vmInv(vm), disk);

        // reaching the planned size exactly is refused too
        disk.setSize((1L << 40) - used);
        // Expects an OperationFailureException thrown by the hook itself; the AssertionError is
        // not of that type, so it escapes the catch and fails the test.
        try {
            monitor.preAttachVolume(vmInv(vm), disk);
            throw new AssertionError("the attach was allowed");
        } catch (OperationFailureException e) {
            assertTrue(e.getErrorCode().getDetails().contains("exceed the CDP task planned size"));
        }
    }

    @Test
    public void aDetachedDiskLeavesTheBackupServerAndItsMirrorHistory() throws Exception {
        // Root of size 100 plus one data volume of 30, so the Data query below finds exactly one
        // row.
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        CdpFixture.runningTask(launcher, vm, CdpFixture.backupStorage(launcher));
        VolumeVO data = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vm).eq(VolumeAO_.type, VolumeType.Data).find();
        // Enabling the task left one mirror history row for the data volume; 1L is used because a
        // count query returns a Long.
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
        // Null means success was called within ten seconds.
        assertEquals(null, done.get(10, TimeUnit.SECONDS));
        assertEquals(0L, launcher.query("select count(h) from CdpVolumeHistoryVO h where h.volumeUuid = :u",
                Collections.singletonMap("u", data.getUuid())).get(0));
        // Exactly one delvolumes agent call must name the data volume's uuid in its command JSON.
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/cdp/delvolumes".equals(c.get("agentCall"))
                && Output.gson().toJson(c.get("cmd")).contains(data.getUuid())).count());
    }

    /** Sends one of the host's backup storage requests to the backup storage service. */
    private static MessageReply toBackupStorage(NeedReplyMessage msg) throws Exception {
        msg.setServiceId("storage.backup");
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void aBackupStorageDetachedFromItsZoneHasItsTasksDisabled() throws Exception {
        String bs = CdpFixture.backupStorage(launcher);
        String task = CdpFixture.runningTask(launcher, CdpFixture.vm(launcher, host, 100), bs);

        DetachBackupStorageFromZoneMsg msg = new DetachBackupStorageFromZoneMsg();
        msg.setBackupStorageUuid(bs);
        // A random zone uuid; the test checks only the task's state afterward, not the zone.
        msg.setZoneUuid(Platform.getUuid());
        assertTrue(toBackupStorage(msg).isSuccess());
        Object state = null;
        // String.valueOf accepts either a string or an enum state column, and turns the first null
        // into "null" so the loop body runs.
        for (int i = 0; i < 50 && !"Disabled".equals(String.valueOf(state)); i++) {
            Thread.sleep(100);
            state = taskField("state", task);
        }
        assertEquals("Disabled", String.valueOf(state));
    }

    @Test
    public void deletingABackupStorageDeletesItsTasksAndTheirUnusedPolicies() throws Exception {
        String bs = CdpFixture.backupStorage(launcher);
        String task = CdpFixture.runningTask(launcher, CdpFixture.vm(launcher, host, 100), bs);
        // Read before the deletion, because the task row that holds it is deleted too.
        String policy = (String) taskField("policyUuid", task);

        BackupStorageDeletionMsg msg = new BackupStorageDeletionMsg();
        msg.setBackupStorageUuid(bs);
        assertTrue(toBackupStorage(msg).isSuccess());
        // Checked without polling, so the task, its policy and the storage must all be gone by the
        // time the deletion replies.
        assertTrue(launcher.query("select t.uuid from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).isEmpty());
        assertTrue(launcher.query("select p.uuid from CdpPolicyVO p where p.uuid = :u", Collections.singletonMap("u", policy)).isEmpty());
        assertTrue(launcher.query("select b.uuid from BackupStorageVO b where b.uuid = :u", Collections.singletonMap("u", bs)).isEmpty());
    }

    /**
     * Fires the backup storage status change event directly on the event facade, so the test never
     * has to disconnect a backup server.
     */
    private static void statusChange(String bs, String status) {
        org.fenlario.header.storage.backup.BackupStorageCanonicalEvents.BackupStorageStatusChangedData d =
                new org.fenlario.header.storage.backup.BackupStorageCanonicalEvents.BackupStorageStatusChangedData();
        d.setBackupStorageUuid(bs);
        d.setNewStatus(status);
        launcher.getContext().getBean(org.fenlario.core.cloudbus.EventFacade.class).fire("/backup-storage/status/change", d);
    }

    /**
     * Polls the task status up to 50 times at 100 ms and returns the last read as a string, or
     * "null" if nothing was read; the caller compares it to the status it wanted.
     */
    private static Object awaitStatus(String task, String status) throws InterruptedException {
        Object now = null;
        for (int i = 0; i < 50 && !status.equals(String.valueOf(now)); i++) {
            Thread.sleep(100);
            now = taskField("status", task);
        }
        return String.valueOf(now);
    }

    @Test
    public void aReconnectedBackupStorageRetriesItsUnknownTasks() throws Exception {
        // a backup server of its own: the tasks it lists are only this test's
        String bs = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", bs);
        f.addProperty("type", "ImageStoreBackupStorage");
        f.addProperty("hostname", "127.0.0.9");
        launcher.store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", f);
        // Root 100 plus a data volume of 30, so there are two disks whose mirroring the reconnect
        // looks at.
        String task = CdpFixture.runningTask(launcher, CdpFixture.vm(launcher, host, 100, 30), bs);

        statusChange(bs, "Disconnected");
        // The task must reach Unknown first, since this test is about how Unknown tasks are
        // retried on reconnect.
        assertEquals("Unknown", awaitStatus(task, "Unknown"));
        ReconnectBackupStorageMsg msg = new ReconnectBackupStorageMsg();
        msg.setBackupStorageUuid(bs);
        assertTrue(toBackupStorage(msg).isSuccess());
        // back online: the host reports every disk of the VM mirroring, so the task runs again
        assertEquals("Running", awaitStatus(task, "Running"));
    }
}
