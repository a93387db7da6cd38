/*
 * Completion handed to deleteLunMap when the create-lun-map step is undone; it resumes the
 * rollback chain through the stored FlowRollback whether the deletion succeeds or fails. Each
 * public callback first runs a SetThreadContextAspect before hook, then AsyncBackupAspect around
 * advice with a closure over this completion. On the fail path that closure reaches
 * fail_aroundBody6, which adds a CompletionSingleCallAspect around layer. The static bodies
 * holding the rollback call never read the error code.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class MapLunToHostFlow$2$2 extends Completion {
    final MapLunToHostFlow$2 this$1;
    /**
     * The rollback chain to resume, captured from the enclosing rollback() call and also passed in
     * as this completion's AsyncBackup.
     */
    private final FlowRollback val$trigger;

    MapLunToHostFlow$2$2(MapLunToHostFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowRollback flowRollback) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowRollback;
        // Runs the thread-context aspect's after-construction hook on this new completion; success
        // and fail below call the matching before hooks.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The closure carries only this completion, in slot 0, because success has no argument;
        // the body runs only if the around advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new MapLunToHostFlow$2$2$AjcClosure3(args));
    }

    // rollback continues whether the lun map was deleted or not
    static final void success_aroundBody0(MapLunToHostFlow$2$2 completion) {
        completion.val$trigger.rollback();
    }

    static final void success_aroundBody2(MapLunToHostFlow$2$2 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        // Second wrapper layer: the CompletionSingleCallAspect around advice gets its own closure
        // over the same completion.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new MapLunToHostFlow$2$2$AjcClosure1(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Slot order is fixed: slot 0 is the completion and slot 1 the error code, which
        // AjcClosure7 casts back from state[1].
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new MapLunToHostFlow$2$2$AjcClosure7(args));
    }

    static final void fail_aroundBody4(MapLunToHostFlow$2$2 completion, ErrorCode errorCode) {
        // A failed deleteLunMap is not propagated; the error code is dropped and rollback
        // continues exactly as in success_aroundBody0.
        completion.val$trigger.rollback();
    }

    static final void fail_aroundBody6(MapLunToHostFlow$2$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new MapLunToHostFlow$2$2$AjcClosure5(args));
    }
}
