/*
 * Reports the end of one item in a while-style loop back to its WhileCompletion. Success and fail
 * take the same layered path: the thread context before advice, then the async backup around
 * advice, then the single-call around advice, and last a body that calls done. Since fail also
 * ends in done, an item's error never stops the loop and is never handed to the WhileCompletion.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class WhileItemCompletion extends Completion {
    final SharedBlockKvmBackend$159 outer;
    private final WhileCompletion whileCompletion;

    WhileItemCompletion(SharedBlockKvmBackend$159 outerTask, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        outer = outerTask;
        whileCompletion = completion;
        // The thread context after advice is registered once both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The thread context before advice runs ahead of everything else on the success path.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The outer closure is AjcClosure3, so the async backup advice reaches success_aroundBody2
        // first, not the body that calls done.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new WhileItemCompletion$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // AjcClosure7 leads to fail_aroundBody6, which wraps the single-call advice around
        // fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new WhileItemCompletion$AjcClosure7(args));
    }

    static final void success_aroundBody0(WhileItemCompletion completion) {
        completion.whileCompletion.done();
    }

    // single-call guard wrapped inside the async backup advice
    static final void success_aroundBody2(WhileItemCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new WhileItemCompletion$AjcClosure1(args));
    }

    /**
     * The error code is dropped here: a failure ends the item exactly as a success does, by
     * calling done.
     */
    static final void fail_aroundBody4(WhileItemCompletion completion, ErrorCode errorCode) {
        completion.whileCompletion.done();
    }

    static final void fail_aroundBody6(WhileItemCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new WhileItemCompletion$AjcClosure5(args));
    }
}
