/*
 * Relays the outcome of the remote create-secondary-volume call back to the flow step that sent
 * it. Any success advances that step, whatever the VolumeRsp holds, and an error fails it with the
 * same ErrorCode. Each public callback first runs the thread-context before-advice. It then hands
 * a closure holding this instance and the argument to the async-backup around-advice.
 * success_aroundBody2 and fail_aroundBody6 add a further layer through the single-call advice, and
 * success_aroundBody0 and fail_aroundBody4 are the bodies that touch flowTrigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$8$1$3$1 extends ReturnValueCompletion<MiniStorageKvmCommands.VolumeRsp> {
    final MiniStorageKvmBackend$8$1$3 this$3;
    /**
     * Trigger of the flow step that sent the request, and the only state the callbacks act on.
     */
    private final FlowTrigger flowTrigger;

    /**
     * backup and backups go to ReturnValueCompletion unchanged; the creating step passes its outer
     * trigger as backup and an empty array. The thread-context after-advice runs only once both
     * fields are set.
     */
    MiniStorageKvmBackend$8$1$3$1(MiniStorageKvmBackend$8$1$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$3 = outer;
        flowTrigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(MiniStorageKvmCommands.VolumeRsp returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // the body runs through the async-backup advice, then the single-call advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the receiver and slot 1 the response, in the order of the advised method's
        // receiver and parameter.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageKvmBackend$8$1$3$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Same path as success, but through the fail-specific advices, so the error code travels
        // in slot 1 instead of the response.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageKvmBackend$8$1$3$1$AjcClosure7(args));
    }

    /**
     * Ignores the response, so any success moves the flow to its next step.
     */
    static final void success_aroundBody0(MiniStorageKvmBackend$8$1$3$1 instance, MiniStorageKvmCommands.VolumeRsp returnValue) {
        instance.flowTrigger.next();
    }

    /**
     * Wraps the success body in the single-call advice, repacking instance and rsp into a fresh
     * two-slot array for that closure.
     */
    static final void success_aroundBody2(MiniStorageKvmBackend$8$1$3$1 instance, MiniStorageKvmCommands.VolumeRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = rsp;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(instance,
                new MiniStorageKvmBackend$8$1$3$1$AjcClosure1(args));
    }

    /**
     * Passes the error code through unchanged, so the flow's error handling sees the remote
     * failure as it was reported.
     */
    static final void fail_aroundBody4(MiniStorageKvmBackend$8$1$3$1 instance, ErrorCode errorCode) {
        instance.flowTrigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$8$1$3$1 instance, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(instance,
                new MiniStorageKvmBackend$8$1$3$1$AjcClosure5(args));
    }

}
