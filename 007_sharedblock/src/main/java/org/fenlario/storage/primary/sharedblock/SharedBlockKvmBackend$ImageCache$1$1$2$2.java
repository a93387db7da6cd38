/*
 * Completion that the download flow hands to the backup-storage downloader, resuming the flow
 * chain when the download ends. success() and fail() first run the thread-context advice, then
 * enter the async backup advice with a closure. That closure calls success_aroundBody2 or
 * fail_aroundBody6, which passes the call through the single-call advice to the static body. The
 * body then calls next() or fail(errorCode) on the stored FlowTrigger. The static bodies take the
 * completion as a parameter because the closures carry it only in an argument array.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$ImageCache$1$1$2$2 extends Completion {
    @Override
    public void success() {
        // The thread-context advice runs before the around advice, in the same order on the
        // success and fail paths.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The array becomes the closure's state and holds only this completion, since success()
        // takes no arguments.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$ImageCache$1$1$2$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        // Index 0 carries the completion and index 1 the error; the fail closures read both from
        // this layout.
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$ImageCache$1$1$2$2$AjcClosure7(args));
    }

    // body of success(), reached through the single-call advice
    static final void success_aroundBody0(SharedBlockKvmBackend$ImageCache$1$1$2$2 completion) {
        // A finished download moves the chain on to its next flow.
        completion.trigger.next();
    }

    // runs success() through the single-call advice, inside the async backup advice
    static final void success_aroundBody2(SharedBlockKvmBackend$ImageCache$1$1$2$2 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SharedBlockKvmBackend$ImageCache$1$1$2$2$AjcClosure1(args));
    }

    // body of fail(), reached through the single-call advice
    static final void fail_aroundBody4(SharedBlockKvmBackend$ImageCache$1$1$2$2 completion, ErrorCode errorCode) {
        // Passes the download error to the flow chain unchanged.
        completion.trigger.fail(errorCode);
    }

    // runs fail() through the single-call advice, inside the async backup advice
    static final void fail_aroundBody6(SharedBlockKvmBackend$ImageCache$1$1$2$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SharedBlockKvmBackend$ImageCache$1$1$2$2$AjcClosure5(args));
    }

    final SharedBlockKvmBackend$ImageCache$1$1$2 this$4;
    /**
     * The download flow's trigger, the only state the static bodies use.
     */
    private final FlowTrigger trigger;

    /**
     * The download flow passes its trigger both as backup and as flowTrigger, with an empty
     * relatedBackups array.
     */
    SharedBlockKvmBackend$ImageCache$1$1$2$2(SharedBlockKvmBackend$ImageCache$1$1$2 outer, AsyncBackup backup, AsyncBackup[] relatedBackups, FlowTrigger flowTrigger) {
        super(backup, relatedBackups);
        this.this$4 = outer;
        this.trigger = flowTrigger;
        // Runs last, after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
}
