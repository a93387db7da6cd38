/*
 * Drives the storage.cdp health paths end to end through one shared launcher. It covers the host
 * status and mirror-latency sync messages, the ping tracker's reply handling, its timer under a
 * changed global ping interval, and the cleanup run when a backup server's agent is added. Each
 * test builds its own VM and task through CdpFixture, sends a message with launcher.send, then
 * reads the database or the recorded agent calls. The host and backup storage are made once in
 * boot and shared, so tests tell their data apart by the VM or task uuid they create, and any
 * global setting a test changes must be put back.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.core.config.UpdateGlobalConfigMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskMirrorLatencyOnHostReply;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostMsg;
import org.fenlario.header.storage.cdp.SyncCdpTaskStatusOnHostReply;
import org.fenlario.standin.Launcher;
import org.fenlario.storage.backup.BackupStorageGlobalConfig;
import org.junit.BeforeClass;
import org.junit.Test;

/** The task-health messages the monitors send to storage.cdp. */
public class CdpTaskHealthTest {
    private static Launcher launcher;
    private static String host;
    private static String bs;

    /**
     * Runs once before the tests; every VM below is placed on this host, and every task backs up
     * to this backup storage unless a test stores its own server.
     */
    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = CdpFixture.host(launcher);
        bs = CdpFixture.backupStorage(launcher);
    }

    @Test
    public void statusSyncNamesTheDisksThatAreNotMirrored() throws Exception {
        // Two size arguments give the VM two volumes, which is why the reply below must name
        // exactly two mirrored disks.
        String vm = CdpFixture.vm(launcher, host, 100, 30);
        CdpFixture.runningTask(launcher, vm, bs);
        // Read before the extra disk is stored, so this list holds only the volumes the running
        // task mirrors; reading it after the store would pull in the added disk too.
        List<Object> mirrored = launcher.query("select v.uuid from VolumeVO v where v.vmInstanceUuid = :u", Collections.singletonMap("u", vm));
        // a disk attached after the task started is not mirrored yet
        String added = Platform.getUuid();
        // The disk row is written straight to the database with a fresh uuid and device 2, so no
        // mirror is ever started for it.
        JsonObject f = new JsonObject();
        f.addProperty("uuid", added);
        f.addProperty("name", "added");
        f.addProperty("vmInstanceUuid", vm);
        f.addProperty("type", "Data");
        f.addProperty("deviceId", 2);
        f.addProperty("size", 10);
        f.addProperty("installPath", "/var/lib/vm/" + added + ".qcow2");
        launcher.store("org.fenlario.header.volume.VolumeVO", f);

        SyncCdpTaskStatusOnHostMsg msg = new SyncCdpTaskStatusOnHostMsg();
        msg.setVmInstanceUuid(vm);
        msg.setHostUuid(host);
        // The second argument to send makes the call wait for the reply, which is then cast to the
        // reply type this message answers with.
        SyncCdpTaskStatusOnHostReply reply = (SyncCdpTaskStatusOnHostReply) launcher.send(msg, true);
        assertTrue(reply.isSuccess());
        // Exactly the one added disk is reported as not mirrored, while both original disks must
        // appear among the mirrored ones.
        assertEquals(Collections.singletonList(added), reply.getNotMirroringVolumes());
        assertEquals(2, reply.getMirringVolumes().size());
        assertTrue(reply.getMirringVolumes().containsAll(mirrored));
    }

    @Test
    public void latencySyncAnswersTheHostsBoundariesPerVm() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        CdpFixture.runningTask(launcher, vm, bs);
        // One size argument gives the VM one volume, so the first row of the query is its only
        // disk.
        String root = (String) launcher.query("select v.uuid from VolumeVO v where v.vmInstanceUuid = :u", Collections.singletonMap("u", vm)).get(0);

        SyncCdpTaskMirrorLatencyOnHostMsg msg = new SyncCdpTaskMirrorLatencyOnHostMsg();
        msg.setHostUuid(host);
        msg.setVmUuids(Arrays.asList(vm));
        SyncCdpTaskMirrorLatencyOnHostReply reply = (SyncCdpTaskMirrorLatencyOnHostReply) launcher.send(msg, true);
        assertTrue(reply.isSuccess());
        // Both maps are keyed by VM uuid and then by volume uuid; with one volume, each map for
        // this VM holds that single key.
        assertEquals(Collections.singleton(root), reply.getVmCurrentMaxCdpLatencyInfos().get(vm).keySet());
        assertEquals(Collections.singleton(root), reply.getVmCurrentMinCdpLatencyInfos().get(vm).keySet());
    }

    @Test
    public void aPingWritesNoTaskStatusWithoutACdpLicence() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        // The status is written directly so the check below compares against a known Running value
        // rather than whatever runningTask saved.
        org.fenlario.core.db.SQL.New(org.fenlario.header.storage.cdp.CdpTaskVO.class)
                .eq(org.fenlario.header.storage.cdp.CdpTaskVO_.uuid, task)
                .set(org.fenlario.header.storage.cdp.CdpTaskVO_.status, org.fenlario.header.storage.cdp.CdpTaskStatus.Running).update();

        // the backup server reports the task stopped; the stand-in holds no CDP licence, so the
        // tracker leaves the status as it was
        org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageReply ping = new org.fenlario.header.storage.cdp.GetCdpTaskStorageUsageReply();
        ping.setCdpStatus("stopped");
        // The tracker's reply handler is called directly with the task uuid, so the test does not
        // wait for a timed ping.
        launcher.getContext().getBean(CdpTaskPingTracker.class).handleReply(task, ping);
        assertEquals(org.fenlario.header.storage.cdp.CdpTaskStatus.Running,
                launcher.query("select t.status from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).get(0));
    }

    /** The tracker, started with the program, pings its tasks: one over its new limit on the server is Stopped. */
    @Test
    public void theStartedPingTrackerStopsATaskOverItsLimit() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg update = new org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg();
        update.setUuid(task);
        // A capacity of 1 is far below the 100 the task's single volume was created with, so the
        // next ping finds the task over its limit.
        update.setMaxCapacity(1);
        assertTrue(((org.fenlario.header.message.APIEvent) launcher.send(update, true)).isSuccess());

        // the host's global-config service sets the interval; the tracker's update hook restarts its timer
        setPingInterval("1");
        // The finally block puts the interval back to its default, since the launcher and its
        // global config are shared by every test.
        try {
            // a value the interval's type cannot take is refused before any hook: the interval and the timer stay
            MessageReply refused = updatePingInterval("soon");
            assertEquals("INVALID_ARGUMENT_ERROR", refused.getError().getCode());
            assertTrue(refused.getError().getDetails().contains("soon is not a valid Integer value of global config[backupStorage.ping.interval]"));
            // a value the tracker's hook refuses (no timer of period 0) leaves the old value and its timer too
            assertFalse(updatePingInterval("0").isSuccess());
            // The value is still 1, so neither refused update replaced it.
            assertEquals("1", BackupStorageGlobalConfig.PING_INTERVAL.value());
            Object status = null;
            // Polls at most 50 times, 100 ms apart (about five seconds in all), and stops as soon
            // as the task reads Stopped.
            for (int i = 0; i < 50 && status != org.fenlario.header.storage.cdp.CdpTaskStatus.Stopped; i++) {
                Thread.sleep(100);
                status = launcher.query("select t.status from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).get(0);
            }
            assertEquals(org.fenlario.header.storage.cdp.CdpTaskStatus.Stopped, status);
        } finally {
            setPingInterval(BackupStorageGlobalConfig.PING_INTERVAL.defaultValue());
        }
    }

    /**
     * For updates that must succeed; updatePingInterval alone returns the reply so that refusals
     * can be checked.
     */
    private static void setPingInterval(String seconds) throws Exception {
        assertTrue(updatePingInterval(seconds).isSuccess());
    }

    /**
     * Builds the global-config update for the backup storage category's ping.interval, sends it to
     * the globalConfig service and waits for its reply.
     */
    private static MessageReply updatePingInterval(String seconds) throws Exception {
        UpdateGlobalConfigMsg msg = new UpdateGlobalConfigMsg();
        msg.setServiceId("globalConfig");
        msg.setCategory(BackupStorageGlobalConfig.CATEGORY);
        msg.setName("ping.interval");
        msg.setValue(seconds);
        return (MessageReply) launcher.send(msg, true);
    }

    @Test
    public void aBackupServerThatComesBackDestroysOnlyItsOrphanedTasks() throws Exception {
        // a backup server of its own on this machine, so only its tasks are listed
        String server = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", server);
        f.addProperty("name", "cdp-bs-2");
        f.addProperty("type", "ImageStoreBackupStorage");
        // A hostname unlike the shared backup storage's keeps the two servers apart.
        f.addProperty("hostname", "127.0.0.2");
        org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO vo =
                (org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO) launcher.store("org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO", f);
        String kept = CdpFixture.vm(launcher, host, 100);
        // Both VMs get a running task on the new server; the second task is then deleted, leaving
        // its VM with no task there.
        CdpFixture.runningTask(launcher, kept, server);
        String orphan = CdpFixture.vm(launcher, host, 100);
        String orphanTask = CdpFixture.runningTask(launcher, orphan, server);
        org.fenlario.header.storage.cdp.APIDeleteCdpTaskMsg delete = new org.fenlario.header.storage.cdp.APIDeleteCdpTaskMsg();
        delete.setUuid(orphanTask);
        assertTrue(((org.fenlario.header.message.APIEvent) launcher.send(delete, true)).isSuccess());

        // Completed with true on success or with the ErrorCode on failure, so a failed run shows
        // its error in the assertion message.
        java.util.concurrent.CompletableFuture<Object> done = new java.util.concurrent.CompletableFuture<>();
        launcher.getContext().getBean(CdpTaskPingTracker.class).addMoreAgentInBackupStorage(vo, new org.fenlario.header.core.Completion(null) {
            @Override
            public void success() {
                done.complete(true);
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                done.complete(errorCode);
            }
        });
        // Waits at most ten seconds for the callback.
        assertEquals(true, done.get(10, java.util.concurrent.TimeUnit.SECONDS));
        // Exactly one destroy was sent naming the VM whose task was deleted, and none naming the
        // VM whose task still exists.
        assertEquals(1, destroys(orphan));
        assertEquals(0, destroys(kept));
    }

    /**
     * Counts the recorded /cdp/destroycdp agent calls whose command, turned into JSON, contains
     * the VM uuid.
     */
    private static long destroys(String vm) {
        return org.fenlario.standin.AgentStandIn.calls().stream().filter(c -> "/cdp/destroycdp".equals(c.get("agentCall"))
                && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains(vm)).count();
    }
}
