/*
 * Tests the tracker by constructing CdpLongJobTracker$1 and calling its run directly. Two long job
 * rows are stored, one Succeeded and one Running, with a listener registered for each, and the
 * tick runs twice. After the ticks, the finished job's listener has been removed, and the running
 * job's listener is still registered.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.standin.Launcher;
import org.junit.Test;

/** The CDP long job tracker hands a finished job to its listener once and keeps waiting on the others. */
public class CdpLongJobTrackerTest {
    private static String job(Launcher launcher, String state) throws Exception {
        JsonObject f = new JsonObject();
        String uuid = Platform.getUuid();
        f.addProperty("uuid", uuid);
        f.addProperty("jobName", "APIRevertVmFromCdpBackupMsg");
        f.addProperty("state", state);
        launcher.store("org.fenlario.header.longjob.LongJobVO", f);
        return uuid;
    }

    @Test
    public void onlyAFinishedJobReachesItsListenerAndOnlyOnce() throws Exception {
        Launcher launcher = TestLauncher.get();
        CdpLongJobTracker tracker = launcher.getContext().getBean(CdpLongJobTracker.class);
        String done = job(launcher, "Succeeded");
        String running = job(launcher, "Running");
        List<String> heard = new CopyOnWriteArrayList<>();
        tracker.registerLongJobListener(done, vo -> heard.add(vo.getUuid()));
        tracker.registerLongJobListener(running, vo -> heard.add(vo.getUuid()));

        // Running twice is what proves the once-only rule: a listener left in place would record
        // the finished job a second time.
        CdpLongJobTracker$1 tick = new CdpLongJobTracker$1(tracker);
        tick.run();
        tick.run();
        assertEquals(1, heard.stream().filter(done::equals).count());
        assertFalse(heard.contains(running));
        assertTrue(tracker.listeners.containsKey(running));
        assertFalse(tracker.listeners.containsKey(done));
        // Removes the still-waiting listener so the shared tracker does not carry it into other
        // tests.
        tracker.listeners.remove(running);
    }
}
