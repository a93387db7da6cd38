/*
 * Callback run when the backend's cancelBackupJobs finishes after a backup command timed out.
 * Either way the caller ends up failed: a successful cancel reports the stored timeout error, and
 * a failed cancel reports the cancel's own error. success and fail each pass through
 * SetThreadContextAspect before-advice and AsyncBackupAspect around-advice, then a
 * CompletionSingleCallAspect layer, before the body methods call the caller's completion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class VolumeBackupKvmBackend$8$1 extends Completion {
    /**
     * The $8 callback that created this one after seeing the timeout.
     */
    final VolumeBackupKvmBackend$8 this$1;

    /**
     * Caller's completion from $8; this callback only ever calls its fail.
     */
    private final ReturnValueCompletion completion;

    /**
     * The TIMEOUT error that started the cancellation, kept so that a successful cancel still
     * reports it.
     */
    private final ErrorCode errorCode;

    /**
     * backup and backups go to the Completion constructor, then HasThreadContextAspect
     * after-advice runs on the new object.
     */
    VolumeBackupKvmBackend$8$1(VolumeBackupKvmBackend$8 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, ErrorCode errorCode) {
        this.this$1 = outer;
        this.completion = completion;
        this.errorCode = errorCode;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Closure 3 carries this; its run leads to success_aroundBody2.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VolumeBackupKvmBackend$8$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode err) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // Closure 7 carries this and the cancel error; its run leads to fail_aroundBody6.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VolumeBackupKvmBackend$8$1$AjcClosure7(new Object[]{this, err}));
    }

    // the jobs were cancelled, still report the original error
    static final void success_aroundBody0(VolumeBackupKvmBackend$8$1 thisJoinPoint) {
        thisJoinPoint.completion.fail(thisJoinPoint.errorCode);
    }

    static final void success_aroundBody2(VolumeBackupKvmBackend$8$1 thisJoinPoint) {
        // Middle success layer: CompletionSingleCallAspect's around-advice gets closure 1, whose
        // run calls success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(thisJoinPoint, new VolumeBackupKvmBackend$8$1$AjcClosure1(new Object[]{thisJoinPoint}));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$8$1 thisJoinPoint, ErrorCode errorCode) {
        // The cancel's own error replaces the stored timeout error, so the caller sees why
        // cancellation failed.
        thisJoinPoint.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(VolumeBackupKvmBackend$8$1 thisJoinPoint, ErrorCode err) {
        // Middle failure layer: closure 5, whose run calls fail_aroundBody4, goes to
        // CompletionSingleCallAspect's around-advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(thisJoinPoint, new VolumeBackupKvmBackend$8$1$AjcClosure5(new Object[]{thisJoinPoint, err}));
    }
}
