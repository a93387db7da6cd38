/*
 * Covers the recovery-point API and the backup-storage merge for one VM whose fixture is built
 * once before all tests: a host, a backup storage, a VM given the sizes 100 and 30, and a running
 * CDP task that ties the VM to the storage. The tests read back what the API replies hold and what
 * the agent calls recorded by AgentStandIn contain. Those recorded calls pile up over the whole
 * run, so a check either matches the VM's uuid inside the command or compares counts taken before
 * and after a send. The first test unprotects and unmounts group 1 again before it ends, undoing
 * the state it changed.
 */
package org.fenlario.storage.cdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIDescribeVmInstanceRecoveryPointReply;
import org.fenlario.header.storage.cdp.APIGetVmInstanceProtectedRecoveryPointsMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceProtectedRecoveryPointsReply;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsMsg;
import org.fenlario.header.storage.cdp.APIGetVmInstanceRecoveryPointsReply;
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageEvent;
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageMsg;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIMountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIProtectVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointMsg;
import org.fenlario.header.storage.cdp.APIUnprotectVmInstanceRecoveryPointMsg;
import org.fenlario.standin.Launcher;
import org.junit.BeforeClass;
import org.junit.Test;

/** Recovery points (list, protect, list protected, describe, mount, unmount, unprotect); merge and the periodic cleaner. */
public class CdpRecoveryPointTest {
    private static Launcher launcher;
    /**
     * Shared by every test and set only in boot().
     */
    private static String bs;
    private static String vm;

    @BeforeClass
    public static void boot() throws Exception {
        launcher = TestLauncher.get();
        String host = CdpFixture.host(launcher);
        bs = CdpFixture.backupStorage(launcher);
        vm = CdpFixture.vm(launcher, host, 100, 30);
        CdpFixture.runningTask(launcher, vm, bs);
    }

    /**
     * Lists the VM's protected recovery points; called after protect and after unprotect to see
     * group 1 appear and go.
     */
    private static APIGetVmInstanceProtectedRecoveryPointsReply protectedPoints() throws Exception {
        APIGetVmInstanceProtectedRecoveryPointsMsg msg = new APIGetVmInstanceProtectedRecoveryPointsMsg();
        msg.setUuid(vm);
        return (APIGetVmInstanceProtectedRecoveryPointsReply) launcher.send(msg, true);
    }

    @Test
    public void listProtectDescribeMountUnmountUnprotect() throws Exception {
        APIGetVmInstanceRecoveryPointsMsg list = new APIGetVmInstanceRecoveryPointsMsg();
        list.setUuid(vm);
        list.setStartTime("2023-01-01T00:00:00Z");
        list.setEndTime("2100-01-01T00:00:00Z");
        APIGetVmInstanceRecoveryPointsReply points = (APIGetVmInstanceRecoveryPointsReply) launcher.send(list, true);
        // Group 1 falls inside this wide window, and its recovery point uuid is "1", which the
        // mount below passes back as a point uuid.
        assertEquals(Collections.singletonList("1"), points.getRpUuids());
        // a window before group 1 was taken holds no point
        list.setStartTime("2020-01-01T00:00:00Z");
        list.setEndTime("2021-01-01T00:00:00Z");
        assertTrue(((APIGetVmInstanceRecoveryPointsReply) launcher.send(list, true)).getRpUuids().isEmpty());

        APIProtectVmInstanceRecoveryPointMsg protect = new APIProtectVmInstanceRecoveryPointMsg();
        protect.setVmInstanceUuid(vm);
        protect.setGroupId(1);
        protect.setDescription("keep");
        assertTrue(((MessageReply) launcher.send(protect, true)).isSuccess());
        assertEquals(Collections.singletonList("1"), protectedPoints().getRpUuids());

        APIDescribeVmInstanceRecoveryPointMsg describe = new APIDescribeVmInstanceRecoveryPointMsg();
        describe.setVmInstanceUuid(vm);
        describe.setGroupId(1);
        APIDescribeVmInstanceRecoveryPointReply details = (APIDescribeVmInstanceRecoveryPointReply) launcher.send(describe, true);
        // The per-volume real sizes add up to 130, the sum of the 100 and 30 given to the fixture.
        assertEquals(130L, details.getInventories().getRealSizes().values().stream().mapToLong(Long::longValue).sum());

        APIMountVmInstanceRecoveryPointMsg mount = new APIMountVmInstanceRecoveryPointMsg();
        mount.setVmUuid(vm);
        mount.setUuid("1");
        APIMountVmInstanceRecoveryPointEvent mounted = (APIMountVmInstanceRecoveryPointEvent) launcher.send(mount, true);
        assertTrue(mounted.isSuccess());
        // Mounting point "1" reports group id 1.
        assertEquals(1L, mounted.getRecoveryGroupId());

        APIUnmountVmInstanceRecoveryPointMsg unmount = new APIUnmountVmInstanceRecoveryPointMsg();
        unmount.setVmUuid(vm);
        unmount.setRpGroupUuids(Collections.singletonList("1"));
        assertTrue(((APIEvent) launcher.send(unmount, true)).isSuccess());
        // the backup server is told which VM's group to unmount
        assertTrue(org.fenlario.standin.AgentStandIn.calls().stream().anyMatch(c -> "/cdp/unmountrp".equals(c.get("agentCall"))
                && org.fenlario.standin.Output.gson().toJson(c.get("cmd")).contains(vm)));

        APIUnprotectVmInstanceRecoveryPointMsg unprotect = new APIUnprotectVmInstanceRecoveryPointMsg();
        unprotect.setVmInstanceUuid(vm);
        unprotect.setGroupId(1);
        assertTrue(((MessageReply) launcher.send(unprotect, true)).isSuccess());
        assertTrue(protectedPoints().getRpUuids().isEmpty());
    }

    static long merges() {
        // Counts every /cdp/mergedata call recorded so far across all tests, so a caller must
        // compare against a count taken before its own send.
        return org.fenlario.standin.AgentStandIn.calls().stream().filter(c -> "/cdp/mergedata".equals(c.get("agentCall"))).count();
    }

    @Test
    public void mergeAnswersWithTheBackupStorage() throws Exception {
        APIMergeDataOnBackupStorageMsg merge = new APIMergeDataOnBackupStorageMsg();
        merge.setBackupStorageUuid(bs);
        long before = merges();
        APIMergeDataOnBackupStorageEvent evt = (APIMergeDataOnBackupStorageEvent) launcher.send(merge, true);
        assertTrue(evt.isSuccess());
        // The event carries the inventory of the backup storage that was merged.
        assertEquals(bs, evt.getInventory().getUuid());
        // the backup server is told to merge
        assertEquals(before + 1, merges());
    }
}
