/*
 * Receives the result of the extend request sent by SharedBlockKvmBackend$167$2 and turns it into
 * a flow decision: success advances the trigger, and failure fails it with the error code. Each
 * callback first applies SetThreadContextAspect's before advice, then nests three layers.
 * AsyncBackupAspect runs an AjcClosure3 or AjcClosure7, that closure's body passes through
 * CompletionSingleCallAspect with an AjcClosure1 or AjcClosure5, and only that innermost body
 * touches the trigger. The response's contents are never read; only the fact of success matters.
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

class SharedBlockKvmBackend$167$2$1 extends ReturnValueCompletion<SharedBlockKvmCommands.ExtendLogicalVolumeRsp> {
    public void success(SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$167$2$1$AjcClosure3(new Object[]{ this, rsp}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$167$2$1$AjcClosure7(new Object[]{ this, errorCode}));
    }

    final SharedBlockKvmBackend$167$2 outer;

    SharedBlockKvmBackend$167$2$1(SharedBlockKvmBackend$167$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;

        this.trigger = trigger;
        // HasThreadContextAspect's after advice is applied as the last constructor step, after
        // both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final FlowTrigger trigger;

    static final void success_aroundBody0(SharedBlockKvmBackend$167$2$1 outer, SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        // The response is ignored; a completed extend is enough to move on.
        outer.trigger.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(SharedBlockKvmBackend$167$2$1 outer, SharedBlockKvmCommands.ExtendLogicalVolumeRsp rsp) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(outer, new SharedBlockKvmBackend$167$2$1$AjcClosure1(new Object[]{ outer, rsp}));
    }
    static final void fail_aroundBody4(SharedBlockKvmBackend$167$2$1 outer, ErrorCode errorCode) {
        // The error code is passed to the flow unchanged, so the flow chain fails with it.
        outer.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$167$2$1 outer, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(outer, new SharedBlockKvmBackend$167$2$1$AjcClosure5(new Object[]{ outer, errorCode}));
    }
}
