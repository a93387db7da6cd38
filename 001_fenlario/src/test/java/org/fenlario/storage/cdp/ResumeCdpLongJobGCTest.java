/*
 * Tests the garbage collector that RecoverVmTracker.submitGC registers for a suspended CDP long
 * job, driven by host status-change events. A connect of another host, or a resume the long-job
 * service refuses, must leave it pending. A revert resumed while its host is down is interrupted
 * and suspended again, then runs from its stored jobData once the host reconnects, after which the
 * collector is Done. Long jobs are stored straight into LongJobVO rows; results are read from
 * LongJobVO, GarbageCollectorVO and the recorded agent calls.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.ReconnectHostMsg;
import org.fenlario.header.host.ShutdownHostMsg;
import org.fenlario.header.longjob.ResumeLongJobMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** The collector that resumes a suspended CDP long job when its host is connected again. */
public class ResumeCdpLongJobGCTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    /**
     * A collector carrying only a NAME in the format the tests expect submitGC to use, so
     * existedAndNotCompleted and the GarbageCollectorVO query find the one registered for the job.
     */
    private static ResumeCdpLongJobGC named(String jobUuid) {
        ResumeCdpLongJobGC gc = new ResumeCdpLongJobGC();
        gc.NAME = String.format("gc-resume-cdp-longjob-%s", jobUuid);
        return gc;
    }

    /**
     * Fires the host status event for a Disconnected to Connected change, the event the collector
     * waits for.
     */
    private static void hostConnected(String hostUuid) {
        HostCanonicalEvents.HostStatusChangedData d = new HostCanonicalEvents.HostStatusChangedData();
        d.setHostUuid(hostUuid);
        d.setOldStatus("Disconnected");
        d.setNewStatus("Connected");
        launcher.getContext().getBean(EventFacade.class).fire("/host/status/change", d);
    }

    @Test
    public void anotherHostsConnectLeavesTheResumePending() throws Exception {
        String host = CdpFixture.host(launcher);
        String job = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", job);
        f.addProperty("jobName", "APIRevertVmFromCdpBackupMsg");
        f.addProperty("state", "Suspended");
        launcher.store("org.fenlario.header.longjob.LongJobVO", f);

        // Only the host and job uuids are given; the other arguments are null.
        RecoverVmTracker.submitGC(host, null, null, null, job);
        assertTrue(named(job).existedAndNotCompleted());

        // A connect of a fresh uuid that no collector waits on; after 300 ms the collector must
        // still be pending.
        hostConnected(Platform.getUuid());
        Thread.sleep(300);
        assertTrue(named(job).existedAndNotCompleted());
    }

    @Test
    public void aRefusedResumeLeavesTheCollectorPending() throws Exception {
        String host = CdpFixture.host(launcher);
        String job = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", job);
        // no long job class is named by this job, so the long job service refuses to resume it
        f.addProperty("jobName", "APIEnableCdpTaskMsg");
        f.addProperty("state", "Suspended");
        launcher.store("org.fenlario.header.longjob.LongJobVO", f);

        // Registered for the right host this time, so the collector staying pending comes from the
        // refused resume, not from a missed event.
        RecoverVmTracker.submitGC(host, null, null, null, job);
        hostConnected(host);
        Thread.sleep(300);
        assertTrue(named(job).existedAndNotCompleted());
    }

    /**
     * Polls up to 100 times, 100 ms apart (about ten seconds), and returns the last state read, so
     * a timeout shows the state the job was stuck in.
     */
    private static String awaitState(String job, String state) throws InterruptedException {
        String s = null;
        for (int i = 0; i < 100 && !state.equals(s); i++) {
            Thread.sleep(100);
            s = String.valueOf(launcher.query("select j.state from LongJobVO j where j.uuid = :u", Collections.singletonMap("u", job)).get(0));
        }
        return s;
    }

    /** A revert the host kept Suspended, resumed while its host is down, is interrupted
     * and Suspended again (its error kept); it runs from its stored data once its host is reconnected. */
    @Test
    public void aSuspendedRevertRunsAgainWhenItsHostIsConnected() throws Exception {
        String host = CdpFixture.host(launcher);
        String bs = CdpFixture.backupStorage(launcher);
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, bs);
        String job = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", job);
        f.addProperty("apiId", Platform.getUuid());
        f.addProperty("jobName", "APIRevertVmFromCdpBackupMsg");
        f.addProperty("state", "Suspended");
        // The stored job data names the VM, backup storage, group 1, host and task that the
        // resumed revert runs from.
        f.addProperty("jobData", String.format("{\"vmInstanceUuid\": \"%s\", \"backupStorageUuid\": \"%s\", \"groupId\": 1, "
                + "\"hostUuid\": \"%s\", \"useExistingVolume\": true, \"cdpTaskUuid\": \"%s\"}", vm, bs, host, task));
        launcher.store("org.fenlario.header.longjob.LongJobVO", f);
        // Shutting the host down makes the resume below end interrupted, leaving the job to the
        // collector.
        ShutdownHostMsg down = new ShutdownHostMsg();
        down.setUuid(host);
        down.setServiceId("host");
        assertTrue(((MessageReply) launcher.send(down, true)).isSuccess());

        ResumeLongJobMsg resume = new ResumeLongJobMsg();
        resume.setUuid(job);
        resume.setServiceId("longjob");
        // The resume message itself is accepted; the job then goes Suspended again with
        // INTERRUPTED in its stored result.
        assertTrue(((MessageReply) launcher.send(resume, true)).isSuccess());
        assertEquals("Suspended", awaitState(job, "Suspended"));
        assertTrue(String.valueOf(launcher.query("select j.jobResult from LongJobVO j where j.uuid = :u",
                Collections.singletonMap("u", job)).get(0)).contains("INTERRUPTED"));

        ReconnectHostMsg reconnect = new ReconnectHostMsg();
        reconnect.setUuid(host);
        reconnect.setServiceId("host");
        // Reconnecting the host fires the status change that lets the collector resume the job.
        assertTrue(((MessageReply) launcher.send(reconnect, true)).isSuccess());
        assertEquals("Succeeded", awaitState(job, "Succeeded"));
        assertEquals(Collections.singletonList("Done"), launcher.query("select g.status from GarbageCollectorVO g where g.name = :n",
                Collections.singletonMap("n", named(job).NAME)));
        // Exactly one volume-recovery call reached this host across both attempts.
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/vm/recover/volumes".equals(c.get("agentCall")) && host.equals(c.get("target"))).count());
    }
}
