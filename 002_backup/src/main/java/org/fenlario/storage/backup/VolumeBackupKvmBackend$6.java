/*
 * Turns a KVM host reply into the caller's result. On success the reply is read as a
 * TakeBackupsResponse and passed to the stored completion. On failure, a SysErrors.TIMEOUT error
 * makes the owning backend cancel backup jobs for the VM and host named in the
 * CreateVmBackupOverlayInnerMsg, while any other error fails the completion at once. Both public
 * callbacks run SetThreadContextAspect before-advice, then AsyncBackupAspect around-advice. The
 * methods ending in aroundBody2 and aroundBody6 add a CompletionSingleCallAspect layer, and
 * aroundBody0 and aroundBody4 hold the logic.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$6 extends ReturnValueCompletion<KvmResponseWrapper> {
    /**
     * Owning backend; only the timeout path uses it, to call cancelBackupJobs.
     */
    final VolumeBackupKvmBackend this$0;

    /**
     * Caller's completion: a reply calls its success, a non-timeout error calls its fail, and on
     * timeout it is handed to the cancel callback.
     */
    private final ReturnValueCompletion completion;

    /**
     * Supplies the VM and host UUIDs for the cancel request sent on timeout.
     */
    private final CreateVmBackupOverlayInnerMsg msg;

    /**
     * backup and backups are handed to the ReturnValueCompletion constructor, and
     * HasThreadContextAspect after-advice is applied to the finished object.
     */
    VolumeBackupKvmBackend$6(VolumeBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, CreateVmBackupOverlayInnerMsg msg) {
        this.this$0 = backend;
        this.completion = completion;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(KvmResponseWrapper kvmResponseWrapper) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The closure carries this and the reply into AsyncBackupAspect's around-advice.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new org.fenlario.storage.backup.VolumeBackupKvmBackend$6$AjcClosure3(new Object[]{this, kvmResponseWrapper}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // The closure carries this and the error into AsyncBackupAspect's around-advice, the same
        // layering as success.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new org.fenlario.storage.backup.VolumeBackupKvmBackend$6$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success step: the reply is read as a TakeBackupsResponse, and that object becomes
     * the completion's value.
     */
    static final void success_aroundBody0(VolumeBackupKvmBackend$6 thisJoinPoint, KvmResponseWrapper returnValue) {
        VolumeBackupKvmCommands.TakeBackupsResponse rsp = returnValue.getResponse(VolumeBackupKvmCommands.TakeBackupsResponse.class);
        thisJoinPoint.completion.success(rsp);
    }

    /**
     * Middle success layer: this and the reply go to CompletionSingleCallAspect's around-advice in
     * a closure.
     */
    static final void success_aroundBody2(VolumeBackupKvmBackend$6 thisJoinPoint, KvmResponseWrapper returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(thisJoinPoint, new VolumeBackupKvmBackend$6$AjcClosure1(new Object[]{thisJoinPoint, returnValue}));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$6 thisJoinPoint, ErrorCode err) {
        // on timeout, cancel the backup jobs on the host before reporting the failure
        if (err.isError(new Enum[]{SysErrors.TIMEOUT})) {
            // The callback gets an empty AsyncBackup array as its backups, plus the completion and
            // the original err, so it holds what it needs to finish the caller after cancellation.
            thisJoinPoint.this$0.cancelBackupJobs(thisJoinPoint.msg.getVmInstanceUuid(), thisJoinPoint.msg.getHostUuid(), new VolumeBackupKvmBackend$6$1(thisJoinPoint, thisJoinPoint.completion, new AsyncBackup[0], thisJoinPoint.completion, err));
        } else {
            // An error other than TIMEOUT sends no cancel request and reaches the caller
            // unchanged.
            thisJoinPoint.completion.fail(err);
        }
    }

    /**
     * Middle failure layer, built like success_aroundBody2 but carrying the error.
     */
    static final void fail_aroundBody6(VolumeBackupKvmBackend$6 thisJoinPoint, ErrorCode err) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(thisJoinPoint, new VolumeBackupKvmBackend$6$AjcClosure5(new Object[]{thisJoinPoint, err}));
    }
}
