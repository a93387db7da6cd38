/*
 * Turns a KVM host reply into the caller's result. A reply is read as a TakeBackupResponse and
 * given to the stored completion. A SysErrors.TIMEOUT failure makes the backend cancel backup jobs
 * for the VM and host in the VolumeInfo, using an $8$1 callback that then fails the caller; any
 * other error fails the caller at once. Each callback runs SetThreadContextAspect before-advice
 * and AsyncBackupAspect around-advice, and its closure reaches a method that wraps the body in
 * CompletionSingleCallAspect around-advice.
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
import org.fenlario.kvm.KvmResponseWrapper;

class VolumeBackupKvmBackend$8 extends ReturnValueCompletion<KvmResponseWrapper> {

    /**
     * Caller's completion; it receives the reply value, the error directly, or is handed to the
     * $8$1 cancel callback.
     */
    private final ReturnValueCompletion completion;

    /**
     * Supplies vmUuid and hostUuid for the cancel request; nothing else here reads it.
     */
    private final VolumeBackupKvmBackend.VolumeInfo info;

    /**
     * backup and backups go to the ReturnValueCompletion constructor, and HasThreadContextAspect
     * after-advice is applied to the finished object.
     */
    VolumeBackupKvmBackend$8(VolumeBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, VolumeBackupKvmBackend.VolumeInfo info) {
        this.this$0 = backend;
        this.completion = completion;
        this.info = info;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Owning backend; only the timeout path uses it, to call cancelBackupJobs.
     */
    final VolumeBackupKvmBackend this$0;

    @Override
    public void success(KvmResponseWrapper kvmResponseWrapper) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure 3 carries this and the reply; its run calls success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new VolumeBackupKvmBackend$8$AjcClosure3(new Object[]{this, kvmResponseWrapper}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Closure 7 carries this and the error; its run calls fail_aroundBody6.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new VolumeBackupKvmBackend$8$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * Innermost success step: the reply becomes the caller's value as a TakeBackupResponse object.
     */
    static final void success_aroundBody0(VolumeBackupKvmBackend$8 thisJoinPoint, KvmResponseWrapper returnValue) {
        VolumeBackupKvmCommands.TakeBackupResponse rsp = returnValue.getResponse(VolumeBackupKvmCommands.TakeBackupResponse.class);
        thisJoinPoint.completion.success(rsp);
    }

    static final void success_aroundBody2(VolumeBackupKvmBackend$8 thisJoinPoint, KvmResponseWrapper returnValue) {
        // Closure 1 runs success_aroundBody0, so CompletionSingleCallAspect's advice wraps the
        // hand-off to the caller.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(thisJoinPoint, new VolumeBackupKvmBackend$8$AjcClosure1(new Object[]{thisJoinPoint, returnValue}));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$8 thisJoinPoint, ErrorCode err) {
        // on timeout, cancel the backup jobs on the host before reporting the failure
        if (err.isError(new Enum[]{SysErrors.TIMEOUT})) {
            // The $8$1 callback holds the completion and this TIMEOUT error, so the caller is
            // failed whether the cancel succeeds or not.
            thisJoinPoint.this$0.cancelBackupJobs(thisJoinPoint.info.vmUuid, thisJoinPoint.info.hostUuid, new VolumeBackupKvmBackend$8$1(thisJoinPoint, thisJoinPoint.completion, new AsyncBackup[0], thisJoinPoint.completion, err));
        } else {
            // An error other than TIMEOUT sends no cancel request and reaches the caller
            // unchanged.
            thisJoinPoint.completion.fail(err);
        }
    }

    static final void fail_aroundBody6(VolumeBackupKvmBackend$8 thisJoinPoint, ErrorCode err) {
        // Closure 5 runs fail_aroundBody4, so CompletionSingleCallAspect's advice wraps the
        // timeout test and the failure report.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(thisJoinPoint, new VolumeBackupKvmBackend$8$AjcClosure5(new Object[]{thisJoinPoint, err}));
    }
}
