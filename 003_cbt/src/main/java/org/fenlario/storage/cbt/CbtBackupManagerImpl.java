/*
 * handleMessage dispatches each CBT message to a handle overload. Every handler except deletion
 * submits a chain task to the thread facade instead of working inline. Deletion, export, start and
 * disable are built as flow chains whose steps are separate CbtBackupManagerImpl$N or named flow
 * classes. Helpers here keep task status and ref rows, sync volume sizes, create target volumes
 * beside each source and expunge them again. Each advised method has two parts: a wrapper that
 * builds a join point and passes a closure to an aspect's around advice, and a static _aroundBody
 * method holding the method's body.
 */
package org.fenlario.storage.cbt;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.cbt.APIExportNbdVolumesMsg;
import org.fenlario.header.cbt.APIUnexportNbdVolumesMsg;
import org.fenlario.header.cbt.CbtTaskInventory;
import org.fenlario.header.cbt.CbtTaskResourceRefVO;
import org.fenlario.header.cbt.CbtTaskResourceRefVO_;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.cbt.CbtTaskVO_;
import org.fenlario.header.cbt.DeleteCbtTaskMsg;
import org.fenlario.header.cbt.DeleteCbtTaskReply;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostReply;
import org.fenlario.header.cbt.EnableCbtTaskReply;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.cbt.VolumeCbtBackupRecordVO;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.CreateVolumeMsg;
import org.fenlario.header.volume.ExpungeVolumeMsg;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The "cbt" service: CBT tasks that track a VM's changed blocks into target volumes, and NBD
 * export of a stopped VM's volumes for recovery. VM work runs in a per-VM queue, host work in a
 * per-host queue.
 */
public class CbtBackupManagerImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(CbtBackupManagerImpl.class);
    public static final String SERVICE_ID = "cbt";

    @Autowired
    protected CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ThreadFacade thdf;
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Maps hypervisor type to backend; it is written only in start and read by getCbtBackend.
     */
    private final Map<String, CbtBackupHypervisorBackend> backends = new HashMap<>();

    /**
     * Work run in the per-host queue; it must call hostChain.next() when it is over.
     */
    interface CbtHostOperation {
        /**
         * hostChain is the chain of the host queue that runInCbtHostOperationQueue placed the
         * operation in.
         */
        void run(SyncTaskChain hostChain);
    }

    /**
     * Join point descriptors, one per advised method or loop body. ajc$preClinit sets them once,
     * and the wrappers below pass them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;

    static {
        // The descriptors are built in the class initializer, before any wrapper can read them.
        ajc$preClinit();
    }

    @Override
    public String getId() {
        return SERVICE_ID;
    }

    @Override
    public boolean start() {
        // Backends come from the plugin registry, and a later one with the same hypervisor type
        // replaces an earlier one. start returns true even when no backend is found.
        for (CbtBackupHypervisorBackend backend : pluginRgty.getExtensionList(CbtBackupHypervisorBackend.class)) {
            backends.put(backend.getHypervisorType(), backend);
        }
        return true;
    }

    @Override
    public boolean stop() {
        // There is nothing to release, so stop reports success.
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each known message type goes to its own handle overload; any other message is passed to
        // bus.dealWithUnknownMessage.
        if (msg instanceof APIExportNbdVolumesMsg) {
            handle((APIExportNbdVolumesMsg) msg);
        } else if (msg instanceof APIUnexportNbdVolumesMsg) {
            handle((APIUnexportNbdVolumesMsg) msg);
        } else if (msg instanceof APICreateCbtTaskMsg) {
            handle((APICreateCbtTaskMsg) msg);
        } else if (msg instanceof EnableCbtTaskMsg) {
            handle((EnableCbtTaskMsg) msg);
        } else if (msg instanceof EnableCbtTaskOnHostMsg) {
            handle((EnableCbtTaskOnHostMsg) msg);
        } else if (msg instanceof DisableCbtTaskMsg) {
            handle((DisableCbtTaskMsg) msg);
        } else if (msg instanceof DeleteCbtTaskMsg) {
            handle((DeleteCbtTaskMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The queue name for per-VM work: VM uuid v1 gives "cbt-vm-v1".
     */
    String getVmSyncSignature(String vmUuid) {
        return String.format("cbt-vm-%s", vmUuid);
    }

    /**
     * Null when the VM exists and is in the expected state; otherwise the error that stops the
     * operation.
     */
    ErrorCode validateVmStateForOperation(String vmUuid, VmInstanceState expected, String operation) {
        // The row is read on every call, so the result reflects the database at that moment. A
        // missing VM is reported before any state is compared.
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (vm == null) {
            return Platform.operr("cannot %s, vm[uuid:%s] not found", operation, vmUuid);
        }
        if (vm.getState() != expected) {
            // The error text names both the actual state and the expected one.
            return Platform.operr("cannot %s, vm[uuid:%s] is %s, it must be %s", operation, vmUuid, vm.getState(), expected);
        }
        return null;
    }

    /**
     * The host the VM runs on, or for a stopped VM the host it last ran on.
     */
    String getVmHostUuid(String vmUuid) {
        // Follows the same rule as CbtBackupKvmBackend.getVmHostUuid: the current host, then the
        // last one, and null when the VM row is missing.
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        if (vm == null) {
            return null;
        }
        return vm.getHostUuid() != null ? vm.getHostUuid() : vm.getLastHostUuid();
    }

    CbtBackupHypervisorBackend getCbtBackend(String vmUuid) {
        String type = Q.New(VmInstanceVO.class).select(VmInstanceAO_.hypervisorType)
                .eq(ResourceVO_.uuid, vmUuid).findValue();
        // A type with no registered backend throws CloudRuntimeException, so callers never receive
        // null from this method.
        CbtBackupHypervisorBackend backend = backends.get(type);
        if (backend == null) {
            throw new CloudRuntimeException(String.format("no cbt backend for hypervisor type[%s]", type));
        }
        return backend;
    }

    private String getCbtTaskVmUuid(String taskUuid) {
        // Filters the refs by task uuid and by the simple class name "VmInstanceVO" as the
        // resource type.
        return Q.New(CbtTaskResourceRefVO.class).select(CbtTaskResourceRefVO_.resourceUuid)
                .eq(CbtTaskResourceRefVO_.taskUuid, taskUuid)
                .eq(CbtTaskResourceRefVO_.resourceType, VmInstanceVO.class.getSimpleName()).findValue();
    }

    boolean vmNotRunning(String vmUuid) {
        VmInstanceVO vm = dbf.findByUuid(vmUuid, VmInstanceVO.class);
        // Returns true for a missing VM as well as for any state other than Running.
        return vm == null || vm.getState() != VmInstanceState.Running;
    }

    boolean cbtNotRunning(String taskUuid) {
        CbtTaskVO task = dbf.findByUuid(taskUuid, CbtTaskVO.class);
        // Returns true for a missing task as well as for any status other than Running.
        return task == null || task.getStatus() != CbtTaskStatus.Running;
    }

    void changeCbtTaskStatus(String taskUuid, CbtTaskStatus status) {
        // Runs one update of status and lastOpDate by uuid without loading the row.
        SQL.New(CbtTaskVO.class).eq(CbtTaskVO_.uuid, taskUuid)
                .set(CbtTaskVO_.status, status)
                .set(CbtTaskVO_.lastOpDate, new Timestamp(System.currentTimeMillis()))
                .update();
    }

    void addCbtTaskResourceRef(String resourceUuid, String taskUuid) {
        // The ref row is written by CbtBackupManagerImpl$39, built from both uuids, when execute
        // runs.
        new CbtBackupManagerImpl$39(this, resourceUuid, taskUuid).execute();
    }

    void deleteResourceUuidsForCbtTask(String resourceUuid, String taskUuid) {
        // Hard-deletes only this resource-task pair; refs of the same resource to other tasks
        // stay.
        SQL.New(CbtTaskResourceRefVO.class).eq(CbtTaskResourceRefVO_.resourceUuid, resourceUuid)
                .eq(CbtTaskResourceRefVO_.taskUuid, taskUuid)
                .hardDelete();
    }

    void persistVolumeCbtBackupRecord(String taskUuid, String bitmapName, List<VolumeCbtBackupInfo> infos) {
        // All records of one call share taskUuid and bitmapName, while the volume uuid, target and
        // dirty bytes come from each info. The whole batch is saved with one persistCollection.
        List<VolumeCbtBackupRecordVO> records = new ArrayList<>();
        for (VolumeCbtBackupInfo info : infos) {
            VolumeCbtBackupRecordVO record = new VolumeCbtBackupRecordVO();
            record.setTaskUuid(taskUuid);
            record.setVolumeUuid(info.getVolume().getVolumeUuid());
            record.setBitmapName(bitmapName);
            record.setTarget(info.getTarget());
            record.setDirtyBytes(info.getDirtyBytes());
            records.add(record);
        }
        dbf.persistCollection(records);
    }

    void runInCbtHostOperationQueue(String hostUuid, AsyncBackup backup, String name, CbtHostOperation operation) {
        // CbtBackupManagerImpl$7 receives the host uuid, the operation and its name, with backup
        // as its async backup.
        thdf.chainSubmit(new CbtBackupManagerImpl$7(this, backup, new AsyncBackup[0], hostUuid, operation, name));
    }

    private void handle(APIExportNbdVolumesMsg msg) {
        // The join point carries this call's arguments, and LogSafeAspect's around advice runs the
        // body, handle_aroundBody0, through the closure. The other handle overloads follow the
        // same pattern with their own descriptor.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody0(CbtBackupManagerImpl ajc$this, APIExportNbdVolumesMsg msg, JoinPoint point) {
        // The message serves both as the chain task's backup and as its payload.
        ajc$this.thdf.chainSubmit(new CbtBackupManagerImpl$1(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APIUnexportNbdVolumesMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody2(CbtBackupManagerImpl ajc$this, APIUnexportNbdVolumesMsg msg, JoinPoint point) {
        // Queued the same way as the export, with the message as both backup and payload.
        ajc$this.thdf.chainSubmit(new CbtBackupManagerImpl$2(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APICreateCbtTaskMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody4(CbtBackupManagerImpl ajc$this, APICreateCbtTaskMsg msg, JoinPoint point) {
        // CbtBackupManagerImpl$3 is queued with the message as both backup and payload.
        ajc$this.thdf.chainSubmit(new CbtBackupManagerImpl$3(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(EnableCbtTaskMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody6(CbtBackupManagerImpl ajc$this, EnableCbtTaskMsg msg, JoinPoint point) {
        // The task is checked before queueing, so a missing task gets an error reply at once and
        // nothing is queued.
        CbtTaskVO taskVO = ajc$this.dbf.findByUuid(msg.getUuid(), CbtTaskVO.class);
        if (taskVO == null) {
            EnableCbtTaskReply reply = new EnableCbtTaskReply();
            reply.setError(Platform.operr("cbt task[uuid:%s] not found", msg.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        // The row loaded here is handed to EnableCbtChainTask together with the message.
        ajc$this.thdf.chainSubmit(new EnableCbtChainTask(ajc$this, msg, new AsyncBackup[0], msg, taskVO));
    }

    private void handle(DeleteCbtTaskMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody8(CbtBackupManagerImpl ajc$this, DeleteCbtTaskMsg msg, JoinPoint point) {
        // Deletion is not queued: it starts at once with force taken from the message.
        // DeleteCbtTaskCompletion gets the message and a new DeleteCbtTaskReply.
        ajc$this.doDeleteCbtTask(msg.getUuid(), msg.isForce(),
                new DeleteCbtTaskCompletion(ajc$this, msg, new AsyncBackup[0], msg, new DeleteCbtTaskReply()));
    }

    private void handle(EnableCbtTaskOnHostMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure11(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody10(CbtBackupManagerImpl ajc$this, EnableCbtTaskOnHostMsg msg, JoinPoint point) {
        // One reply object serves both the not-found answer below and the queued task.
        EnableCbtTaskOnHostReply reply = new EnableCbtTaskOnHostReply();
        CbtTaskVO taskVO = ajc$this.dbf.findByUuid(msg.getUuid(), CbtTaskVO.class);
        if (taskVO == null) {
            reply.setError(Platform.operr("cbt task[uuid:%s] not found", msg.getUuid()));
            ajc$this.bus.reply(msg, reply);
            return;
        }
        // vmUuid may be null when the task has no VM ref; it is passed on to
        // CbtBackupManagerImpl$6 unchecked.
        String vmUuid = ajc$this.getCbtTaskVmUuid(msg.getUuid());
        ajc$this.thdf.chainSubmit(new CbtBackupManagerImpl$6(ajc$this, msg, new AsyncBackup[0], vmUuid, reply, msg, taskVO));
    }

    /**
     * The advised wrapper whose body is doDeleteCbtTask_aroundBody12.
     */
    private void doDeleteCbtTask(String uuid, boolean force, Completion completion) {
        // force is boxed because join point arguments are objects.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, new Object[]{uuid, Conversions.booleanObject(force), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure13(new Object[]{this, uuid, Conversions.booleanObject(force), completion, point}), point);
    }

    /**
     * Stops the mirror if it runs, destroys the target volumes, then removes the task's rows.
     */
    static final void doDeleteCbtTask_aroundBody12(CbtBackupManagerImpl ajc$this, String uuid, boolean force, Completion completion, JoinPoint point) {
        // A task that is already gone counts as deleted: the completion succeeds and no chain
        // runs.
        CbtTaskVO taskVO = ajc$this.dbf.findByUuid(uuid, CbtTaskVO.class);
        if (taskVO == null) {
            completion.success();
            return;
        }
        // The VM ref is loaded as a whole row because DeleteCbtDataFlow receives the row. A null
        // ref gives a null vmUuid to the first step.
        CbtTaskResourceRefVO refVO = Q.New(CbtTaskResourceRefVO.class).eq(CbtTaskResourceRefVO_.taskUuid, uuid)
                .eq(CbtTaskResourceRefVO_.resourceType, VmInstanceVO.class.getSimpleName()).find();
        String vmUuid = refVO == null ? null : refVO.getResourceUuid();
        // The steps run in order: CbtBackupManagerImpl$8 with force and vmUuid,
        // DestroyCbtVolumesFlow with the task row, then DeleteCbtDataFlow with the ref and the
        // uuid. $10 and $11 report to the completion.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("delete-cbt-task-%s", uuid))
                .then(new CbtBackupManagerImpl$8(ajc$this, uuid, force, vmUuid))
                .then(new DestroyCbtVolumesFlow(ajc$this, taskVO))
                .then(new DeleteCbtDataFlow(ajc$this, refVO, uuid))
                .done(new CbtBackupManagerImpl$10(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new CbtBackupManagerImpl$11(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    void exportNbdVolumes(boolean force, String vmUuid, List<String> volumeUuids, ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        // The join point has null this and target. The body, access$4_aroundBody32, calls
        // exportNbdVolumesFlow, whose own advice then applies a second time.
        JoinPoint point = Factory.makeJP(ajc$tjp_16, null, null, new Object[]{this, Conversions.booleanObject(force), vmUuid, volumeUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure33(new Object[]{this, Conversions.booleanObject(force), vmUuid, volumeUuids, completion, point}), point);
    }

    static final void access$4_aroundBody32(CbtBackupManagerImpl ajc$this, boolean force, String vmUuid, List volumeUuids, ReturnValueCompletion completion, JoinPoint point) {
        ajc$this.exportNbdVolumesFlow(force, vmUuid, volumeUuids, completion);
    }

    private void exportNbdVolumesFlow(boolean force, String vmUuid, List<String> volumeUuids, ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        // The second advised layer of the export; its body is exportNbdVolumesFlow_aroundBody14.
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, new Object[]{Conversions.booleanObject(force), vmUuid, volumeUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure15(new Object[]{this, Conversions.booleanObject(force), vmUuid, volumeUuids, completion, point}), point);
    }

    /**
     * Without force an already exported volume fails the export; with force it is unexported
     * first.
     */
    static final void exportNbdVolumesFlow_aroundBody14(CbtBackupManagerImpl ajc$this, boolean force, String vmUuid, List volumeUuids, ReturnValueCompletion completion, JoinPoint point) {
        // The backend is resolved before the chain, so an unregistered hypervisor type throws here
        // instead of inside a step.
        CbtBackupHypervisorBackend backend = ajc$this.getCbtBackend(vmUuid);
        // A one-element array lets a step leave a value for the done handler; only
        // CbtBackupManagerImpl$14 and $15 receive it.
        List[] volumeInfos = new List[1];
        // The two force-aware steps, $12 and $13, run before $14, which is the only step given
        // volumeInfos. The error handler $16 gets the completion.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("export-nbd-volumes-of-vm-%s", vmUuid))
                .then(new CbtBackupManagerImpl$12(ajc$this, force, backend, vmUuid, volumeUuids))
                .then(new CbtBackupManagerImpl$13(ajc$this, force, backend, vmUuid, volumeUuids))
                .then(new CbtBackupManagerImpl$14(ajc$this, backend, vmUuid, volumeUuids, volumeInfos))
                .done(new CbtBackupManagerImpl$15(ajc$this, completion, new AsyncBackup[0], completion, volumeInfos))
                .error(new CbtBackupManagerImpl$16(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    void createCbtTask(APICreateCbtTaskMsg msg, ReturnValueCompletion<CbtTaskInventory> completion) {
        // Advised here and again in doCreateCbtTask, which access$7_aroundBody34 calls.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, null, null, new Object[]{this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure35(new Object[]{this, msg, completion, point}), point);
    }

    static final void access$7_aroundBody34(CbtBackupManagerImpl ajc$this, APICreateCbtTaskMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        ajc$this.doCreateCbtTask(msg, completion);
    }

    private void doCreateCbtTask(APICreateCbtTaskMsg msg, ReturnValueCompletion<CbtTaskInventory> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure27(new Object[]{this, msg, completion, point}), point);
    }

    static final void doCreateCbtTask_aroundBody26(CbtBackupManagerImpl ajc$this, APICreateCbtTaskMsg msg, ReturnValueCompletion completion, JoinPoint point) {
        // A new uuid from Platform.getUuid, the message and its VM uuid go to
        // CbtBackupManagerImpl$31, whose execute returns the task row. The row's inventory is
        // reported at once, with no backend call.
        CbtTaskVO taskVO = new CbtBackupManagerImpl$31(ajc$this, Platform.getUuid(), msg, msg.getVmInstanceUuid()).execute();
        completion.success(CbtTaskInventory.valueOf(taskVO));
    }

    void startCbtBackupTask(CbtBackupHypervisorBackend backend, String vmUuid, CbtTaskVO taskVO, String accountUuid, String bitmapName,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_18, null, null, new Object[]{this, backend, vmUuid, taskVO, accountUuid, bitmapName, completion});
        // The same double advice as createCbtTask: this body calls runStartVmInstanceCbtFlow,
        // which is advised too.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure37(new Object[]{this, backend, vmUuid, taskVO, accountUuid, bitmapName, completion, point}), point);
    }

    static final void access$8_aroundBody36(CbtBackupManagerImpl ajc$this, CbtBackupHypervisorBackend backend, String vmUuid, CbtTaskVO taskVO,
            String accountUuid, String bitmapName, ReturnValueCompletion completion, JoinPoint point) {
        ajc$this.runStartVmInstanceCbtFlow(backend, vmUuid, taskVO, accountUuid, bitmapName, completion);
    }

    private void runStartVmInstanceCbtFlow(CbtBackupHypervisorBackend backend, String vmUuid, CbtTaskVO taskVO, String accountUuid, String bitmapName,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{backend, vmUuid, taskVO, accountUuid, bitmapName, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure17(new Object[]{this, backend, vmUuid, taskVO, accountUuid, bitmapName, completion, point}), point);
    }

    /**
     * Syncs the volume sizes, makes a target volume for each, starts tracking into them under the
     * bitmap, then reads the bitmaps and records them.
     */
    static final void runStartVmInstanceCbtFlow_aroundBody16(CbtBackupManagerImpl ajc$this, CbtBackupHypervisorBackend backend, String vmUuid,
            CbtTaskVO taskVO, String accountUuid, String bitmapName, ReturnValueCompletion completion, JoinPoint point) {
        // The host and the volume uuid list are read once, before the chain starts; steps $17 and
        // $18 receive that uuid list.
        String hostUuid = ajc$this.getVmHostUuid(vmUuid);
        List<String> volumeUuids = Q.New(VolumeVO.class).select(ResourceVO_.uuid)
                .eq(VolumeAO_.vmInstanceUuid, vmUuid).listValues();
        // One list object is shared by $18, $19, $20 and the done handler $21, so each of them
        // sees the entries the others add.
        List<VolumeCbtBackupInfo> volumeInfos = new ArrayList<>();
        // accountUuid reaches only $18, bitmapName only $19 and $20, and taskVO every step except
        // $17.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("start-cbt-task-%s-of-vm-%s", taskVO.getUuid(), vmUuid))
                .then(new CbtBackupManagerImpl$17(ajc$this, volumeUuids))
                .then(new CbtBackupManagerImpl$18(ajc$this, volumeUuids, accountUuid, hostUuid, taskVO, volumeInfos))
                .then(new CbtBackupManagerImpl$19(ajc$this, backend, vmUuid, hostUuid, volumeInfos, bitmapName, taskVO))
                .then(new CbtBackupManagerImpl$20(ajc$this, backend, volumeInfos, hostUuid, bitmapName, taskVO))
                .done(new CbtBackupManagerImpl$21(ajc$this, completion, new AsyncBackup[0], completion, volumeInfos))
                .error(new CbtBackupManagerImpl$22(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    void takeVolumeCbtBackupInQueue(CbtBackupHypervisorBackend backend, String vmUuid, String hostUuid, List<VolumeCbtBackupInfo> volumeInfos,
            String bitmapName, ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, new Object[]{backend, vmUuid, hostUuid, volumeInfos, bitmapName, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure19(new Object[]{this, backend, vmUuid, hostUuid, volumeInfos, bitmapName, completion, point}), point);
    }

    static final void takeVolumeCbtBackupInQueue_aroundBody18(CbtBackupManagerImpl ajc$this, CbtBackupHypervisorBackend backend, String vmUuid,
            String hostUuid, List volumeInfos, String bitmapName, ReturnValueCompletion completion, JoinPoint point) {
        // The chain task gets hostUuid among its arguments and the completion as its backup.
        ajc$this.thdf.chainSubmit(new CbtBackupManagerImpl$23(ajc$this, completion, new AsyncBackup[0], hostUuid, backend, vmUuid, volumeInfos, bitmapName, completion));
    }

    private void handle(DisableCbtTaskMsg msg) {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new CbtBackupManagerImpl$AjcClosure21(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody20(CbtBackupManagerImpl ajc$this, DisableCbtTaskMsg msg, JoinPoint point) {
        // The string built from the task uuid, for example "cbt-task-t1" for task t1, goes to
        // DisableCbtTaskChainTask together with the message.
        ajc$this.thdf.chainSubmit(new DisableCbtTaskChainTask(ajc$this, msg, new AsyncBackup[0],
                String.format("cbt-task-%s", msg.getUuid()), msg));
    }

    void disableCbtTask(DisableCbtTaskMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_20, null, null, new Object[]{this, msg, completion});
        // The same double advice: access$13_aroundBody40 calls doDisableCbtTask, which is advised
        // too.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure41(new Object[]{this, msg, completion, point}), point);
    }

    static final void access$13_aroundBody40(CbtBackupManagerImpl ajc$this, DisableCbtTaskMsg msg, Completion completion, JoinPoint point) {
        ajc$this.doDisableCbtTask(msg, completion);
    }

    private void doDisableCbtTask(DisableCbtTaskMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure23(new Object[]{this, msg, completion, point}), point);
    }

    static final void doDisableCbtTask_aroundBody22(CbtBackupManagerImpl ajc$this, DisableCbtTaskMsg msg, Completion completion, JoinPoint point) {
        // Unlike deletion, a missing task fails the completion here.
        CbtTaskVO taskVO = ajc$this.dbf.findByUuid(msg.getUuid(), CbtTaskVO.class);
        if (taskVO == null) {
            completion.fail(Platform.operr("cbt task[uuid:%s] not found", msg.getUuid()));
            return;
        }
        // Resolved before the chain in this order: the VM from the task ref, its current or last
        // host, then the backend by the VM's hypervisor type.
        String vmUuid = ajc$this.getCbtTaskVmUuid(msg.getUuid());
        String hostUuid = ajc$this.getVmHostUuid(vmUuid);
        CbtBackupHypervisorBackend backend = ajc$this.getCbtBackend(vmUuid);
        // DisableCbtTaskFlow is the single step and also receives the completion; $27 and $28 are
        // the done and error handlers.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("disable-cbt-task-%s", msg.getUuid()))
                .then(new DisableCbtTaskFlow(ajc$this, backend, taskVO, vmUuid, hostUuid, completion))
                .done(new CbtBackupManagerImpl$27(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new CbtBackupManagerImpl$28(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    static void access$11(CbtBackupManagerImpl ajc$this, List<String> volumeUuids, Completion completion) {
        // A static entry that takes the manager as its first argument. Its body calls
        // syncVolumeSize, which is advised again.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, null, null, new Object[]{ajc$this, volumeUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure39(new Object[]{ajc$this, volumeUuids, completion, point}), point);
    }

    static final void access$11_aroundBody38(CbtBackupManagerImpl ajc$this, List volumeUuids, Completion completion, JoinPoint point) {
        ajc$this.syncVolumeSize(volumeUuids, completion);
    }

    private void syncVolumeSize(List<String> volumeUuids, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, volumeUuids, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure25(new Object[]{this, volumeUuids, completion, point}), point);
    }

    static final void syncVolumeSize_aroundBody24(CbtBackupManagerImpl ajc$this, List volumeUuids, Completion completion, JoinPoint point) {
        // The body below runs for each uuid in the list, and run's callback,
        // CbtBackupManagerImpl$30, is built around the completion.
        new While<String>(volumeUuids).all((volumeUuid, wcompl) -> {
            // Each uuid gets its own join point, so each volume's work passes through the advice
            // on its own.
            JoinPoint p = Factory.makeJP(ajc$tjp_21, ajc$this, ajc$this, volumeUuid, wcompl);
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CbtBackupManagerImpl$AjcClosure43(new Object[]{ajc$this, volumeUuid, wcompl, p}), p);
        }).run(new CbtBackupManagerImpl$30(ajc$this, completion, new AsyncBackup[0], completion));
    }

    static final void lambda$0_aroundBody42(CbtBackupManagerImpl ajc$this, String volumeUuid, WhileCompletion wcompl, JoinPoint point) {
        // Sends one SyncVolumeSizeMsg per volume, routed to the service that owns that volume;
        // CbtBackupManagerImpl$29 gets the loop's completion for it.
        SyncVolumeSizeMsg msg = new SyncVolumeSizeMsg();
        msg.setVolumeUuid(volumeUuid);
        ajc$this.bus.makeTargetServiceIdByResourceUuid(msg, "volume", volumeUuid);
        ajc$this.bus.send(msg, new CbtBackupManagerImpl$29(ajc$this, wcompl, new AsyncBackup[0], wcompl));
    }

    void prepareCbtVolumes(List<String> volumeUuids, String accountUuid, String hostUuid, String cbtTaskUuid,
            ReturnValueCompletion<List<VolumeCbtBackupInfo>> completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, new Object[]{volumeUuids, accountUuid, hostUuid, cbtTaskUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure29(new Object[]{this, volumeUuids, accountUuid, hostUuid, cbtTaskUuid, completion, point}), point);
    }

    /**
     * Creates one target volume beside each volume, the same size, on the same primary storage,
     * and links it to the task.
     */
    static final void prepareCbtVolumes_aroundBody28(CbtBackupManagerImpl ajc$this, List volumeUuids, String accountUuid, String hostUuid,
            String cbtTaskUuid, ReturnValueCompletion completion, JoinPoint point) {
        // One host inventory is built up front and shared by every volume's reply handler.
        KVMHostInventory inv = KVMHostInventory.valueOf(ajc$this.dbf.findByUuid(hostUuid, HostVO.class));
        // The lists are synchronized because replies for different volumes may be handled on
        // different threads and add entries concurrently.
        List<ErrorCode> errs = Collections.synchronizedList(new ArrayList<>());
        List<VolumeCbtBackupInfo> infos = Collections.synchronizedList(new ArrayList<>());
        new While<String>(volumeUuids).all((volumeUuid, wcompl) -> {
            JoinPoint p = Factory.makeJP(ajc$tjp_22, ajc$this, ajc$this, new Object[]{accountUuid, hostUuid, errs, cbtTaskUuid, inv, infos, volumeUuid, wcompl});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CbtBackupManagerImpl$AjcClosure45(new Object[]{ajc$this, accountUuid, hostUuid, errs, cbtTaskUuid, inv, infos, volumeUuid, wcompl, p}), p);
        }).run(new CbtBackupManagerImpl$33(ajc$this, completion, new AsyncBackup[0], errs, completion, infos));
    }

    static final void lambda$1_aroundBody44(CbtBackupManagerImpl ajc$this, String accountUuid, String hostUuid, List errs, String cbtTaskUuid,
            KVMHostInventory inv, List infos, String volumeUuid, WhileCompletion wcompl, JoinPoint point) {
        // The source row gives its target's storage, size and format, and is also passed to the
        // reply handler.
        VolumeVO vo = ajc$this.dbf.findByUuid(volumeUuid, VolumeVO.class);
        CreateVolumeMsg msg = new CreateVolumeMsg();
        // The name joins the task and source uuids: task t1 and volume v1 give "cbt-t1-v1".
        msg.setName(String.format("cbt-%s-%s", cbtTaskUuid, volumeUuid));
        msg.setDescription(String.format("cbt target of volume[uuid:%s] on host[uuid:%s]", volumeUuid, hostUuid));
        msg.setPrimaryStorageUuid(vo.getPrimaryStorageUuid());
        msg.setSize(vo.getSize());
        // The account passed into startCbtBackupTask is set as the account of each target volume.
        msg.setAccountUuid(accountUuid);
        msg.setFormat(vo.getFormat());
        // The message goes to the local volume service instead of being routed by resource uuid,
        // because the target has no uuid until it is created.
        ajc$this.bus.makeLocalServiceId(msg, "volume");
        // The reply handler gets the error and info lists, the loop completion, the task uuid, the
        // source row and the host inventory.
        ajc$this.bus.send(msg, new CbtBackupManagerImpl$32(ajc$this, wcompl, new AsyncBackup[0], errs, wcompl, cbtTaskUuid, vo, inv, infos));
    }

    void destroyCbtVolumes(String taskUuid, Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, taskUuid, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CbtBackupManagerImpl$AjcClosure31(new Object[]{this, taskUuid, completion, point}), point);
    }

    /**
     * Expunges every volume linked to the task; the VM's own link is not a volume and stays.
     */
    static final void destroyCbtVolumes_aroundBody30(CbtBackupManagerImpl ajc$this, String taskUuid, Completion completion, JoinPoint point) {
        // Targets are found through the task's refs whose resource type is the simple class name
        // "VolumeVO".
        List<String> volumeUuids = Q.New(CbtTaskResourceRefVO.class).select(CbtTaskResourceRefVO_.resourceUuid)
                .eq(CbtTaskResourceRefVO_.taskUuid, taskUuid)
                .eq(CbtTaskResourceRefVO_.resourceType, VolumeVO.class.getSimpleName()).listValues();
        // Synchronized for the same reason as in prepareCbtVolumes; CbtBackupManagerImpl$35
        // receives the list together with the completion.
        List<ErrorCode> errs = Collections.synchronizedList(new ArrayList<>());
        new While<String>(volumeUuids).all((uuid, wcompl) -> {
            JoinPoint p = Factory.makeJP(ajc$tjp_23, ajc$this, ajc$this, new Object[]{errs, taskUuid, uuid, wcompl});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new CbtBackupManagerImpl$AjcClosure47(new Object[]{ajc$this, errs, taskUuid, uuid, wcompl, p}), p);
        }).run(new CbtBackupManagerImpl$35(ajc$this, completion, new AsyncBackup[0], errs, completion));
    }

    static final void lambda$2_aroundBody46(CbtBackupManagerImpl ajc$this, List errs, String taskUuid, String uuid, WhileCompletion wcompl, JoinPoint point) {
        // Sends one expunge per target, routed by its uuid; CbtBackupManagerImpl$34 gets the uuid,
        // the error list, the task uuid and the loop completion.
        ExpungeVolumeMsg msg = new ExpungeVolumeMsg();
        msg.setVolumeUuid(uuid);
        ajc$this.bus.makeTargetServiceIdByResourceUuid(msg, "volume", uuid);
        ajc$this.bus.send(msg, new CbtBackupManagerImpl$34(ajc$this, wcompl, new AsyncBackup[0], uuid, errs, taskUuid, wcompl));
    }

    /**
     * Describes each advised method for the aspects. Modifier "2" is private, "0" package,
     * "8" static.
     */
    private static void ajc$preClinit() {
        // The Factory ties each descriptor to this class and its source file name.
        Factory factory = new Factory("CbtBackupManagerImpl.java", CbtBackupManagerImpl.class);
        // Each descriptor holds the kind, modifiers, name and declaring type. It also holds the
        // colon-separated parameter types and names in matching order, an empty throws list and
        // the return type. For example, doDeleteCbtTask has the names "uuid:force:completion".
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.APIExportNbdVolumesMsg", "msg", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.APIUnexportNbdVolumesMsg", "msg", "", "void"), 110);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.APICreateCbtTaskMsg", "msg", "", "void"), 120);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.EnableCbtTaskMsg", "msg", "", "void"), 130);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.DeleteCbtTaskMsg", "msg", "", "void"), 140);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.EnableCbtTaskOnHostMsg", "msg", "", "void"), 150);
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doDeleteCbtTask", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.lang.String:boolean:org.fenlario.header.core.Completion", "uuid:force:completion", "", "void"), 160);
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "exportNbdVolumesFlow", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "boolean:java.lang.String:java.util.List:org.fenlario.header.core.ReturnValueCompletion", "force:vmUuid:volumeUuids:completion", "", "void"), 170);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "runStartVmInstanceCbtFlow", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.storage.cbt.CbtBackupHypervisorBackend:java.lang.String:org.fenlario.header.cbt.CbtTaskVO:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "backend:vmUuid:taskVO:accountUuid:bitmapName:completion", "", "void"), 180);
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "takeVolumeCbtBackupInQueue", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.storage.cbt.CbtBackupHypervisorBackend:java.lang.String:java.lang.String:java.util.List:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "backend:vmUuid:hostUuid:volumeInfos:bitmapName:completion", "", "void"), 190);
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.DisableCbtTaskMsg", "msg", "", "void"), 200);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doDisableCbtTask", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.DisableCbtTaskMsg:org.fenlario.header.core.Completion", "msg:completion", "", "void"), 210);
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "syncVolumeSize", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.util.List:org.fenlario.header.core.Completion", "volumeUuids:completion", "", "void"), 220);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doCreateCbtTask", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.APICreateCbtTaskMsg:org.fenlario.header.core.ReturnValueCompletion", "msg:completion", "", "void"), 230);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "prepareCbtVolumes", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.util.List:java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "volumeUuids:accountUuid:hostUuid:cbtTaskUuid:completion", "", "void"), 240);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "destroyCbtVolumes", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.lang.String:org.fenlario.header.core.Completion", "taskUuid:completion", "", "void"), 250);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "exportNbdVolumes", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "boolean:java.lang.String:java.util.List:org.fenlario.header.core.ReturnValueCompletion", "force:vmUuid:volumeUuids:completion", "", "void"), 260);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "createCbtTask", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.APICreateCbtTaskMsg:org.fenlario.header.core.ReturnValueCompletion", "msg:completion", "", "void"), 270);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "startCbtBackupTask", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.storage.cbt.CbtBackupHypervisorBackend:java.lang.String:org.fenlario.header.cbt.CbtTaskVO:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion", "backend:vmUuid:taskVO:accountUuid:bitmapName:completion", "", "void"), 280);
        // As a static method, access$11 lists the manager itself, ajc$this, as its first
        // parameter.
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("8", "access$11", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.storage.cbt.CbtBackupManagerImpl:java.util.List:org.fenlario.header.core.Completion", "ajc$this:volumeUuids:completion", "", "void"), 290);
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("0", "disableCbtTask", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "org.fenlario.header.cbt.DisableCbtTaskMsg:org.fenlario.header.core.Completion", "msg:completion", "", "void"), 300);
        // The three loop bodies are described as lambda$0, lambda$1 and lambda$2, with the values
        // they use listed as parameters ahead of the loop item and its completion.
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$0", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.lang.String:org.fenlario.header.core.WhileCompletion", "volumeUuid:wcompl", "", "void"), 310);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$1", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.lang.String:java.lang.String:java.util.List:java.lang.String:org.fenlario.kvm.KVMHostInventory:java.util.List:java.lang.String:org.fenlario.header.core.WhileCompletion", "accountUuid:hostUuid:errs:cbtTaskUuid:inv:infos:volumeUuid:wcompl", "", "void"), 320);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$2", "org.fenlario.storage.cbt.CbtBackupManagerImpl",
                "java.util.List:java.lang.String:java.lang.String:org.fenlario.header.core.WhileCompletion", "errs:taskUuid:uuid:wcompl", "", "void"), 330);
    }
}
