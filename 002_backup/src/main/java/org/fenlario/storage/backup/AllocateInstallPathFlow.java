/*
 * Workflow step that asks backup storage for an install path for every backup entry in the
 * response held on outer.rsp, then records where each will be kept. One ErrorCodeList is shared by
 * a While that sends one AllocateImageInstallPathMsg per entry. AllocateInstallPathCallback
 * handles each reply, and AllocateInstallPathDoneCallback handles the end of the loop and persists
 * the reference records. outer.rsp is set by GeneratingVmBackupsCallback on success, so this step
 * needs the generating step to have finished first. Rollback deletes whatever reference records
 * were built.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.storage.backup.imagestore.AllocateImageInstallPathMsg;
import org.fenlario.utils.CollectionUtils;

class AllocateInstallPathFlow implements Flow {
    private final CreateVmBackupOverlayInnerMsg msg;
    final VolumeBackupKvmBackend$17 outer;
    String __name__ = "allocate-imagestore-install-path";
    /**
     * Static join point describing allocateInstallPath. ajc$preClinit fills it in the static
     * initializer, and it is handed to AsyncSafeAspect on each call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    AllocateInstallPathFlow(VolumeBackupKvmBackend$17 vbackend, CreateVmBackupOverlayInnerMsg msg) {
        this.outer = vbackend;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Fresh on each run, so errors from an earlier run cannot fail this one. Every per-entry
        // callback and the done callback see this same list.
        ErrorCodeList errList = new ErrorCodeList();
        // Each backup info yields one allocation request, and the While passes a WhileCompletion
        // that the reply callback signals.
        new While<>(outer.rsp.getBackupInfos()).each((info, wcomp) -> {
            this.allocateInstallPath(this.msg, trigger, errList, info, wcomp);
        }).run(new AllocateInstallPathDoneCallback(this, trigger, new AsyncBackup[]{}, errList, trigger, msg));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Skips the delete when no reference records exist; the rollback chain continues either
        // way.
        if (!CollectionUtils.isEmpty(outer.refVOsByDeviceId.values())) {
            outer.this$0.dbf.removeCollection(outer.refVOsByDeviceId.values(), VolumeBackupStorageRefVO.class);
        }
        trigger.rollback();
    }

    /**
     * Wraps the real work in AsyncSafeAspect's around advice. The join point and arguments are
     * packed into the closure in the order AllocateInstallPathFlowClosure1 unpacks them.
     */
    private void allocateInstallPath(CreateVmBackupOverlayInnerMsg msg, FlowTrigger trigger, ErrorCodeList errList, VolumeBackupKvmCommands.VolumeBackupInfo info, WhileCompletion whileCompletion) {
        // run the body through the async-safe aspect
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, trigger, errList, info, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new AllocateInstallPathFlowClosure1(new Object[]{this, msg, trigger, errList, info, whileCompletion, joinPoint}), joinPoint);
    }

    static final void allocateInstallPath_aroundBody0(AllocateInstallPathFlow ajc$this, CreateVmBackupOverlayInnerMsg msg, FlowTrigger trigger, ErrorCodeList errList, VolumeBackupKvmCommands.VolumeBackupInfo info, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        AllocateImageInstallPathMsg amsg = new AllocateImageInstallPathMsg();
        // The parent install path comes from the backup entry, and the storage uuid comes from the
        // original overlay message.
        amsg.setParentInstallPath(info.getParentInstallPath());
        amsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        // Routes the message to the storage.backup service instance chosen by the backup storage
        // uuid before it is sent.
        ajc$this.outer.this$0.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.backup", msg.getBackupStorageUuid());
        ajc$this.outer.this$0.bus.send(amsg, new AllocateInstallPathCallback(ajc$this, trigger, new AsyncBackup[]{}, info, whileCompletion, errList));
    }

    /**
     * Builds the static join point used by allocateInstallPath from the method's kind, modifiers,
     * declaring type, parameter types and names, and return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VolumeBackupKvmBackend.java", AllocateInstallPathFlow.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.backup.VolumeBackupKvmBackend$17$12", "org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg:org.fenlario.header.core.workflow.FlowTrigger:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.storage.backup.VolumeBackupKvmCommands$VolumeBackupInfo:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:info:whileCompletion", "", "void"), 970);
    }
}
