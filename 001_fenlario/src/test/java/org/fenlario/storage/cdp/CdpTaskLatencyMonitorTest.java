/*
 * Checks the latency monitor on tasks made by CdpFixture. updateCdpLatencyAndGetNewInventory must
 * store a latency only when it is within the task's maximum. checkCdpTaskLatency on a stalled
 * mirror must query the host's block jobs once, even when called twice. Results are read back from
 * CdpTaskVO and from the recorded agent calls.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.fenlario.core.db.Q;
import org.fenlario.header.storage.cdp.CdpTaskInventory;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.BeforeClass;
import org.junit.Test;

/** What the latency monitor does with the latencies the hosts report. */
public class CdpTaskLatencyMonitorTest {
    private static Launcher launcher;
    private static String host;
    /**
     * Taken from the launcher's context so the tests call the same monitor instance the program
     * runs.
     */
    private static CdpTaskLatencyMonitor monitor;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        host = CdpFixture.host(launcher);
        monitor = launcher.getContext().getBean(CdpTaskLatencyMonitor.class);
    }

    /**
     * Reads lastLatency as a Number and widens it to long, so it works whatever numeric type the
     * query returns.
     */
    private static long recorded(String task) {
        return ((Number) launcher.query("select t.lastLatency from CdpTaskVO t where t.uuid = :u", Collections.singletonMap("u", task)).get(0)).longValue();
    }

    @Test
    public void aLatencyOverTheTasksMaximumIsNotRecordedAtOnce() throws Exception {
        String task = CdpFixture.runningTask(launcher, CdpFixture.vm(launcher, host, 100), CdpFixture.backupStorage(launcher));
        CdpTaskVO vo = Q.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, task).find();
        CdpTaskInventory inv = CdpTaskInventory.valueOf(vo);
        long max = inv.getMaxLatency();

        // One above the maximum is not stored, leaving the fresh task's 0; the maximum itself is
        // stored, so the bound is inclusive: with a maximum of 600, 601 leaves 0 and 600 is saved.
        monitor.updateCdpLatencyAndGetNewInventory(inv, max + 1);
        assertEquals(0, recorded(task));
        monitor.updateCdpLatencyAndGetNewInventory(inv, max);
        assertEquals(max, recorded(task));
    }

    @Test
    public void aStalledMirrorAsksTheHostForItsBlockJobsOnlyOnce() throws Exception {
        String vm = CdpFixture.vm(launcher, host, 100);
        String task = CdpFixture.runningTask(launcher, vm, CdpFixture.backupStorage(launcher));
        CdpTaskVO vo = Q.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, task).find();
        CdpTaskInventory inv = CdpTaskInventory.valueOf(vo);
        // The largest possible latency marks the task as stalled for the checks below.
        inv.setLastLatency(Long.MAX_VALUE);

        monitor.checkCdpTaskLatency(inv, host, vm);
        // A second check right after the first must not send another query.
        monitor.checkCdpTaskLatency(inv, host, vm);
        long asked = 0;
        // Waits up to 50 × 100 ms for the first block-job query that names this VM.
        for (int i = 0; i < 50 && asked == 0; i++) {
            Thread.sleep(100);
            asked = AgentStandIn.calls().stream().filter(c -> "/vm/volume/queryblockjobstatus".equals(c.get("agentCall"))
                    && Output.gson().toJson(c.get("cmd")).contains(vm)).count();
        }
        // The extra 200 ms gives any second query time to be recorded before the count is taken.
        Thread.sleep(200);
        assertEquals(1, AgentStandIn.calls().stream().filter(c -> "/vm/volume/queryblockjobstatus".equals(c.get("agentCall"))
                && Output.gson().toJson(c.get("cmd")).contains(vm)).count());
    }
}
