/*
 * Per-item completion in a loop over after-create-image-cache extensions; each finished item is
 * reported to the shared WhileCompletion. success() and fail() apply the thread-context advice,
 * then the async backup advice runs closure 3 or 7. That closure enters the single-call advice,
 * which runs closure 1 or 5 to reach the static body. A failure is recorded with addError and
 * still followed by done(), so one failing item never halts the loop. The errors are kept for the
 * loop's final handler.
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

class SharedBlockKvmBackend$ImageCache$1$1$4$1 extends Completion {
    @Override
    public void success() {
        // Success and fail use different thread-context entry points, both called before the
        // backup advice.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        // The array holds only this completion and becomes closure 3's state.
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Index 1 carries the error, which the fail closures read back as state[1].
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure7(args));
    }

    // body of success(), reached through the single-call advice
    static final void success_aroundBody0(SharedBlockKvmBackend$ImageCache$1$1$4$1 completion) {
        // Success only counts this item as finished.
        completion.whileCompletion.done();
    }

    // runs success() through the single-call advice, inside the async backup advice
    static final void success_aroundBody2(SharedBlockKvmBackend$ImageCache$1$1$4$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure1(args));
    }

    // body of fail(), reached through the single-call advice
    static final void fail_aroundBody4(SharedBlockKvmBackend$ImageCache$1$1$4$1 completion, ErrorCode errorCode) {
        // The error is added before done(), so it is already in the list if this is the last item
        // to finish.
        completion.whileCompletion.addError(errorCode);
        // Fail still counts the item as finished, so the loop keeps going.
        completion.whileCompletion.done();
    }

    // runs fail() through the single-call advice, inside the async backup advice
    static final void fail_aroundBody6(SharedBlockKvmBackend$ImageCache$1$1$4$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure5(args));
    }

    final SharedBlockKvmBackend$ImageCache$1$1$4 this$4;
    /**
     * Shared by every item of the loop; this completion only adds errors to it and marks items
     * done.
     */
    private final WhileCompletion whileCompletion;

    /**
     * whileCompletion takes the place of a FlowTrigger, and backup and relatedBackups go to
     * Completion unchanged.
     */
    SharedBlockKvmBackend$ImageCache$1$1$4$1(SharedBlockKvmBackend$ImageCache$1$1$4 outer, AsyncBackup backup, AsyncBackup[] relatedBackups, WhileCompletion whileCompletion) {
        super(backup, relatedBackups);
        this.this$4 = outer;
        this.whileCompletion = whileCompletion;
        // Runs after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
