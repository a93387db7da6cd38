/*
 * Exercises the CBT task and NBD export jobs end to end. A Launcher is booted once for the class.
 * Each test persists its own host, VM and volumes through DatabaseFacade, sends messages, then
 * checks task status, database rows and the agent calls recorded by AgentStandIn. Internal task
 * messages (enable, disable, delete) go out with direct set to true, and API messages with false.
 * Agent-call checks keep only calls whose command mentions a given UUID. Because every test makes
 * fresh UUIDs, calls left by other tests on the shared launcher don't affect its assertions.
 */
package org.fenlario.storage.cbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.cbt.APICreateCbtTaskEvent;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.cbt.APIExportNbdVolumesEvent;
import org.fenlario.header.cbt.APIExportNbdVolumesMsg;
import org.fenlario.header.cbt.APIUnexportNbdVolumesMsg;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.DeleteCbtTaskMsg;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskReply;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Launcher;
import org.fenlario.standin.Output;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The part's jobs through the program as it starts: the host stand-in plus the part's Spring XML.
 * Each test makes its own host, VM and volumes.
 */
public class CbtJobsTest {
    /**
     * Shared by every test: started once in boot and closed once in close, so state in its context
     * carries over between tests.
     */
    private static Launcher launcher;
    /**
     * Taken from the launcher's Spring context; tests write fixtures and read results through it
     * rather than through messages.
     */
    private static DatabaseFacade dbf;

    /**
     * Runs once before any test; every helper depends on both static fields being set here.
     */
    @BeforeClass
    public static void boot() {
        launcher = new Launcher();
        dbf = launcher.getContext().getBean(DatabaseFacade.class);
    }

    /**
     * Closes the Spring context after the last test, which ends the shared launcher.
     */
    @AfterClass
    public static void close() {
        launcher.getContext().close();
    }

    /**
     * Holds what vm created. sizes is kept in the same order as volumeUuids, so index i of one
     * matches index i of the other; enablesCbtTask relies on that pairing.
     */
    private static class Vm {
        String uuid;
        List<String> volumeUuids = new ArrayList<>();
        List<Long> sizes = new ArrayList<>();
    }

    /**
     * Persists a new host, a VM on it and one volume per size, in that order. Example: vm(Stopped,
     * 1024L, 512L) gives a VM with no current host and volumes vol-0 (device 0, size 1024) and
     * vol-1 (device 1, size 512). No sizes gives a VM with no volumes.
     */
    private Vm vm(VmInstanceState state, long... sizes) {
        Vm vm = new Vm();
        HostVO host = new HostVO();
        host.setUuid(Platform.getUuid());
        host.setName("kvm");
        host.setManagementIp("127.0.0.1");
        dbf.persist(host);

        VmInstanceVO vo = new VmInstanceVO();
        vo.setUuid(Platform.getUuid());
        vo.setName("vm");
        vo.setState(state);
        vo.setLastHostUuid(host.getUuid());
        // lastHostUuid is always set, but hostUuid only for a running VM, so a stopped fixture has
        // no current host.
        if (state == VmInstanceState.Running) {
            vo.setHostUuid(host.getUuid());
        }
        dbf.persist(vo);
        vm.uuid = vo.getUuid();

        for (int i = 0; i < sizes.length; i++) {
            VolumeVO vol = new VolumeVO();
            vol.setUuid(Platform.getUuid());
            vol.setName("vol-" + i);
            vol.setVmInstanceUuid(vm.uuid);
            vol.setPrimaryStorageUuid("ps");
            // Built from the volume's own UUID, so every volume gets a distinct install path.
            vol.setInstallPath(String.format("/ps/%s.qcow2", vol.getUuid()));
            vol.setSize(sizes[i]);
            vol.setDeviceId(i);
            dbf.persist(vol);
            vm.volumeUuids.add(vol.getUuid());
            vm.sizes.add(sizes[i]);
        }
        return vm;
    }

    private Message send(Message msg, boolean direct) throws Exception {
        return launcher.send(msg, direct);
    }

    /**
     * Fails the test with the event's error text if creation didn't succeed, so callers can use
     * the returned task UUID without checking it.
     */
    private String createTask(Vm vm) throws Exception {
        APICreateCbtTaskMsg msg = new APICreateCbtTaskMsg();
        msg.setName("cbt");
        msg.setVmInstanceUuid(vm.uuid);
        APICreateCbtTaskEvent evt = (APICreateCbtTaskEvent) send(msg, false);
        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        return evt.getInventory().getUuid();
    }

    /**
     * Returns the plain MessageReply rather than casting to EnableCbtTaskReply, so failure tests
     * can assert the reply's type themselves.
     */
    private MessageReply enable(String taskUuid, String bitmapName) throws Exception {
        EnableCbtTaskMsg msg = new EnableCbtTaskMsg();
        msg.setUuid(taskUuid);
        msg.setBitmapName(bitmapName);
        msg.setAccountUuid("acc");
        return (MessageReply) send(msg, true);
    }

    /**
     * Always sends every volume of the VM in one message; force is the only thing a caller varies.
     */
    private APIEvent export(Vm vm, boolean force) throws Exception {
        APIExportNbdVolumesMsg msg = new APIExportNbdVolumesMsg();
        msg.setVmInstanceUuid(vm.uuid);
        msg.setVolumeUuids(vm.volumeUuids);
        msg.setForce(force);
        return (APIEvent) send(msg, false);
    }

    /**
     * Reads the persisted row on each call, so it reflects status changes made by earlier
     * messages.
     */
    private CbtTaskStatus status(String taskUuid) {
        return dbf.findByUuid(taskUuid, CbtTaskVO.class).getStatus();
    }

    /**
     * Binds the single argument under the name p, so every JPQL string passed here must use :p as
     * its only parameter.
     */
    private List<Object> rows(String jpql, String param) {
        return launcher.query(jpql, Collections.singletonMap("p", param));
    }

    /** The paths of the agent calls whose command names this VM or task, oldest first. */
    private List<String> agentPaths(String uuid) {
        // Serializes each recorded command with Gson and keeps it if the JSON text contains the
        // UUID. A volume UUID therefore picks up calls about that volume only, and a VM UUID picks
        // up calls about any of its volumes that also carry the VM UUID.
        return AgentStandIn.calls().stream()
                .filter(c -> Output.gson().toJson(c.get("cmd")).contains(uuid))
                .map(c -> (String) c.get("agentCall"))
                .collect(Collectors.toList());
    }

    /**
     * Collects the VolumeVO references of the task. After a successful enable these are the target
     * volumes, one per source volume in enablesCbtTask.
     */
    private List<String> targetVolumes(String taskUuid) {
        List<String> ret = new ArrayList<>();
        for (Object o : rows("select r.resourceUuid from CbtTaskResourceRefVO r where r.taskUuid = :p and r.resourceType = 'VolumeVO'", taskUuid)) {
            ret.add((String) o);
        }
        return ret;
    }

    /**
     * Creation alone leaves the task in Created and adds exactly one reference, which points at
     * the VM rather than at its volumes.
     */
    @Test
    public void createsCbtTaskForVm() throws Exception {
        Vm vm = vm(VmInstanceState.Running, 1024L);
        String task = createTask(vm);

        assertEquals(CbtTaskStatus.Created, status(task));
        // With two select items each row comes back as an Object[], which is why the first row is
        // cast before comparing.
        List<Object> refs = rows("select r.resourceUuid, r.resourceType from CbtTaskResourceRefVO r where r.taskUuid = :p", task);
        assertEquals(1, refs.size());
        assertEquals(Arrays.asList(vm.uuid, "VmInstanceVO"), Arrays.asList((Object[]) refs.get(0)));
    }

    /**
     * Two volumes of different sizes let each backup info be matched to its own source volume by
     * size.
     */
    @Test
    public void enablesCbtTask() throws Exception {
        Vm vm = vm(VmInstanceState.Running, 4096L, 2048L);
        String task = createTask(vm);

        EnableCbtTaskReply reply = (EnableCbtTaskReply) enable(task, "bm-1");

        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals(CbtTaskStatus.Running, status(task));
        List<VolumeCbtBackupInfo> infos = reply.getVolumeCbtBackupInfos();
        assertEquals(2, infos.size());
        // Keyed by install path because each info's target is compared against that path at the
        // end of the loop.
        Map<String, Long> targets = new java.util.HashMap<>();
        for (String t : targetVolumes(task)) {
            VolumeVO target = dbf.findByUuid(t, VolumeVO.class);
            targets.put(target.getInstallPath(), target.getSize());
        }
        assertEquals(2, targets.size());
        for (VolumeCbtBackupInfo info : infos) {
            // Finds the source size by position: an info for the second volume maps to index 1 and
            // so to 2048, which must equal both its dirty bytes and its target volume's size.
            long size = vm.sizes.get(vm.volumeUuids.indexOf(info.getVolume().getVolumeUuid()));
            assertEquals("bm-1", info.getBitmapName());
            assertEquals(size, info.getDirtyBytes());
            assertEquals("127.0.0.1", info.getNbdServer());
            assertEquals(Long.valueOf(size), targets.get(info.getTarget()));
        }
        // One backup record per source volume is kept under the bitmap name given to enable.
        assertEquals(2, rows("select r.volumeUuid from VolumeCbtBackupRecordVO r where r.taskUuid = :p and r.bitmapName = 'bm-1'", task).size());
        // Only calls mentioning the first volume are checked, and order matters: the backup call
        // comes before the bitmap query.
        assertEquals(Arrays.asList(CbtBackupKvmBackend.TAKE_VOLUME_CBT_BACKUP_PATH, CbtBackupKvmBackend.GET_VOLUMES_BITMAP_PATH),
                agentPaths(vm.volumeUuids.get(0)));
    }

    /**
     * A running task is disabled: its status becomes Stopped and a disable call naming the task
     * reaches the agent.
     */
    @Test
    public void disablesCbtTask() throws Exception {
        Vm vm = vm(VmInstanceState.Running, 1024L);
        String task = createTask(vm);
        assertTrue(enable(task, "bm").isSuccess());

        DisableCbtTaskMsg msg = new DisableCbtTaskMsg();
        msg.setUuid(task);
        MessageReply reply = (MessageReply) send(msg, true);

        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertEquals(CbtTaskStatus.Stopped, status(task));
        assertTrue(agentPaths(task).contains(CbtBackupKvmBackend.DISABLE_VOLUME_CBT_BACKUP_PATH));
    }

    /**
     * Deleting an enabled task removes the task, its references, its backup records and its target
     * volumes, but leaves the VM's own volumes.
     */
    @Test
    public void deletesCbtTaskWithItsDataAndVolumes() throws Exception {
        Vm vm = vm(VmInstanceState.Running, 1024L, 512L);
        String task = createTask(vm);
        assertTrue(enable(task, "bm").isSuccess());
        // Captured before deletion, since the references that list the targets are gone
        // afterwards.
        List<String> targets = targetVolumes(task);

        DeleteCbtTaskMsg msg = new DeleteCbtTaskMsg();
        msg.setUuid(task);
        MessageReply reply = (MessageReply) send(msg, true);

        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertNull(dbf.findByUuid(task, CbtTaskVO.class));
        assertTrue(rows("select r.id from CbtTaskResourceRefVO r where r.taskUuid = :p", task).isEmpty());
        assertTrue(rows("select r.id from VolumeCbtBackupRecordVO r where r.taskUuid = :p", task).isEmpty());
        for (String t : targets) {
            assertNull(dbf.findByUuid(t, VolumeVO.class));
        }
        for (String v : vm.volumeUuids) {
            assertNotNull(dbf.findByUuid(v, VolumeVO.class));
        }
        // the task was running, so its mirror was stopped first
        assertTrue(agentPaths(task).contains(CbtBackupKvmBackend.DISABLE_VOLUME_CBT_BACKUP_PATH));
    }

    /**
     * Exports a stopped VM's volumes once without force, then again with force.
     */
    @Test
    public void exportsStoppedVmVolumesWithForce() throws Exception {
        Vm vm = vm(VmInstanceState.Stopped, 1024L, 512L);
        // This first export leaves the volumes exported, so the forced export meets volumes that
        // are already exported.
        assertTrue(export(vm, false).isSuccess());

        // The agent calls asserted at the end include the list and export calls made by the first
        // export, which is why the expected sequence begins with them.
        APIExportNbdVolumesEvent evt = (APIExportNbdVolumesEvent) export(vm, true);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(2, evt.getVolumeInfos().size());
        for (VolumeCbtBackupInfo info : evt.getVolumeInfos()) {
            assertTrue(vm.volumeUuids.contains(info.getVolume().getVolumeUuid()));
            assertEquals("127.0.0.1", info.getNbdServer());
            assertEquals(10809, info.getNbdPort());
            // Each volume is exported under its own UUID as the export name.
            assertEquals(info.getVolume().getVolumeUuid(), info.getExportName());
        }
        // with force the check is skipped and the exported volumes are unexported first
        assertEquals(Arrays.asList(CbtBackupKvmBackend.LIST_EXPORTED_VOLUMES_PATH, CbtBackupKvmBackend.EXPORT_NBD_VOLUMES_PATH,
                CbtBackupKvmBackend.UNEXPORT_NBD_VOLUMES_PATH, CbtBackupKvmBackend.EXPORT_NBD_VOLUMES_PATH), agentPaths(vm.uuid));
    }

    /**
     * Unexporting the volumes of a stopped VM leaves unexport as the last agent call for that VM.
     */
    @Test
    public void unexportsNbdVolumes() throws Exception {
        Vm vm = vm(VmInstanceState.Stopped, 1024L, 512L);
        assertTrue(export(vm, false).isSuccess());

        APIUnexportNbdVolumesMsg msg = new APIUnexportNbdVolumesMsg();
        msg.setVmInstanceUuid(vm.uuid);
        msg.setVolumeUuids(vm.volumeUuids);
        APIEvent evt = (APIEvent) send(msg, false);

        assertTrue(String.valueOf(evt.getError()), evt.isSuccess());
        assertEquals(CbtBackupKvmBackend.UNEXPORT_NBD_VOLUMES_PATH, last(agentPaths(vm.uuid)));
        // nothing is exported any more, so an export without force passes the check
        assertTrue(export(vm, false).isSuccess());
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, so a test using it fails if no agent call
     * was recorded.
     */
    private static String last(List<String> l) {
        return l.get(l.size() - 1);
    }

    /**
     * A second export without force is refused by the check.
     */
    @Test
    public void exportWithoutForceRefusesExportedVolumes() throws Exception {
        Vm vm = vm(VmInstanceState.Stopped, 1024L);
        assertTrue(export(vm, false).isSuccess());

        APIEvent evt = export(vm, false);

        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains("has already been exported"));
        // The last call being the list call shows that no export call followed the refused check.
        assertEquals(CbtBackupKvmBackend.LIST_EXPORTED_VOLUMES_PATH, last(agentPaths(vm.uuid)));
    }

    /**
     * A running VM is refused even with force, and before any agent call is made for it.
     */
    @Test
    public void exportRefusesRunningVm() throws Exception {
        Vm vm = vm(VmInstanceState.Running, 1024L);

        APIEvent evt = export(vm, true);

        assertFalse(evt.isSuccess());
        assertTrue(evt.getError().getDetails().contains("Running"));
        assertTrue(agentPaths(vm.uuid).isEmpty());
    }

    /**
     * Enabling a task on a stopped VM fails before any agent call, marks the task Failed and
     * creates no target volumes.
     */
    @Test
    public void enableOnStoppedVmFailsTheTask() throws Exception {
        Vm vm = vm(VmInstanceState.Stopped, 1024L);
        String task = createTask(vm);

        MessageReply reply = enable(task, "bm");

        assertFalse(reply.isSuccess());
        // the caller gets its own reply type carrying the error
        assertTrue(reply instanceof EnableCbtTaskReply);
        assertEquals(CbtTaskStatus.Failed, status(task));
        assertTrue(targetVolumes(task).isEmpty());
        assertTrue(agentPaths(vm.uuid).isEmpty());
    }

    /**
     * A task deleted while still Created is removed without any agent call naming it.
     */
    @Test
    public void deleteSkipsDisableWhenTaskIsNotRunning() throws Exception {
        Vm vm = vm(VmInstanceState.Running, 1024L);
        String task = createTask(vm);

        DeleteCbtTaskMsg msg = new DeleteCbtTaskMsg();
        msg.setUuid(task);
        MessageReply reply = (MessageReply) send(msg, true);

        assertTrue(String.valueOf(reply.getError()), reply.isSuccess());
        assertNull(dbf.findByUuid(task, CbtTaskVO.class));
        assertTrue(agentPaths(task).isEmpty());
    }

    /**
     * The task is created while the hypervisor type is unchanged, so creation succeeds. Only the
     * later messages meet the ESX type.
     */
    @Test
    public void aVmOfAnotherHypervisorIsAnsweredAtOnceAndItsQueuesGoOn() throws Exception {
        Vm running = vm(VmInstanceState.Running, 1024L);
        Vm stopped = vm(VmInstanceState.Stopped, 1024L);
        String task = createTask(running);
        // Both VMs are switched: the running one for the enable path and the stopped one for the
        // unexport and export messages.
        for (Vm vm : Arrays.asList(running, stopped)) {
            VmInstanceVO vo = dbf.findByUuid(vm.uuid, VmInstanceVO.class);
            vo.setHypervisorType("ESX");
            dbf.update(vo);
        }

        assertTrue(enable(task, "bm").getError().getDetails().contains("no cbt backend for hypervisor type[ESX]"));
        assertEquals(CbtTaskStatus.Failed, status(task));
        APIUnexportNbdVolumesMsg msg = new APIUnexportNbdVolumesMsg();
        msg.setVmInstanceUuid(stopped.uuid);
        msg.setVolumeUuids(stopped.volumeUuids);
        assertTrue(((APIEvent) send(msg, false)).getError().getDetails().contains("no cbt backend"));
        // the VM's queue goes on to its next task
        assertTrue(export(stopped, false).getError().getDetails().contains("no cbt backend"));
    }
}
