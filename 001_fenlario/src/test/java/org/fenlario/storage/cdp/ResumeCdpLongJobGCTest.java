package org.fenlario.storage.cdp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 9: the collector that resumes a suspended CDP long job when its host is connected again. */
public class ResumeCdpLongJobGCTest {
    private static Launcher launcher;

    @BeforeClass
    public static void boot() {
        launcher = TestLauncher.get();
    }

    private static ResumeCdpLongJobGC named(String jobUuid) {
        ResumeCdpLongJobGC gc = new ResumeCdpLongJobGC();
        gc.NAME = String.format("gc-resume-cdp-longjob-%s", jobUuid);
        return gc;
    }

    private static void hostConnected(String hostUuid) {
        HostCanonicalEvents.HostStatusChangedData d = new HostCanonicalEvents.HostStatusChangedData();
        d.setHostUuid(hostUuid);
        d.setOldStatus("Disconnected");
        d.setNewStatus("Connected");
        launcher.getContext().getBean(EventFacade.class).fire("/host/status/change", d);
    }

    @Test
    public void onlyItsOwnHostTriggersTheResume() throws Exception {
        String host = CdpFixture.host(launcher);
        String job = Platform.getUuid();
        JsonObject f = new JsonObject();
        f.addProperty("uuid", job);
        f.addProperty("jobName", "APIRevertVmFromCdpBackupMsg");
        f.addProperty("state", "Suspended");
        launcher.store("org.fenlario.header.longjob.LongJobVO", f);

        RecoverVmTracker.submitGC(host, null, null, null, job);
        assertTrue(named(job).existedAndNotCompleted());

        hostConnected(Platform.getUuid());
        Thread.sleep(300);
        assertTrue(named(job).existedAndNotCompleted());

        hostConnected(host);
        for (int i = 0; i < 50 && named(job).existedAndNotCompleted(); i++) {
            Thread.sleep(100);
        }
        assertFalse(named(job).existedAndNotCompleted());
    }
}
