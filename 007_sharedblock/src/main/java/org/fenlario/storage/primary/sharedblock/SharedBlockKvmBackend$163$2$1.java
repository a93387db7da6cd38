/*
 * Completion for the extend-logical-volume HTTP call: success advances the flow trigger and fail
 * fails it with the returned error code. Each callback passes through layers in a fixed order.
 * First comes SetThreadContextAspect before advice, then AsyncBackupAspect around advice with
 * closure 3 or 7. That body adds CompletionSingleCallAspect around advice with closure 1 or 5, and
 * only its body touches the trigger. The args array built in each callback holds this at index 0
 * and the callback argument at index 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$163$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ExtendLogicalVolumeRsp> {
    final SharedBlockKvmBackend$163$2 this$2;
    /**
     * The flow trigger this completion drives; the creating flow also passes it in as the backup.
     */
    private final FlowTrigger trigger;

    SharedBlockKvmBackend$163$2$1(SharedBlockKvmBackend$163$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.this$2 = outer;
        this.trigger = trigger;
        // Runs after both fields are assigned, so the advice sees a fully built instance. Success
        // and fail later run SetThreadContextAspect advice on this same instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$163$2$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$163$2$1$AjcClosure7(args));
    }

    /**
     * Innermost success body: the response is not inspected, so any successful reply moves the
     * flow on.
     */
    static final void success_aroundBody0(SharedBlockKvmBackend$163$2$1 completion, SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        completion.trigger.next();
    }

    static final void success_aroundBody2(SharedBlockKvmBackend$163$2$1 completion, SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new SharedBlockKvmBackend$163$2$1$AjcClosure1(args));
    }

    /**
     * Innermost fail body: passes the call's error code to the flow unchanged.
     */
    static final void fail_aroundBody4(SharedBlockKvmBackend$163$2$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$163$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new SharedBlockKvmBackend$163$2$1$AjcClosure5(args));
    }
}
