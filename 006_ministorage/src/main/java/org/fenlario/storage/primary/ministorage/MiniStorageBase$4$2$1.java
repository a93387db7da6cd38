/*
 * Completion for the backend prepare call, which receives a path string. On success it saves the
 * path on the shared MiniStorageBase$4 object and advances the chain; on failure it fails the
 * chain with the backend's error. Both callbacks pass through the SetThreadContextAspect
 * before-advice, then AsyncBackupAspect, then CompletionSingleCallAspect, reached through
 * AjcClosure3 and then AjcClosure1, or AjcClosure7 and then AjcClosure5.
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

// AspectJ-woven completion: the public callbacks route through the aspects, the real work is in the *_aroundBody methods
class MiniStorageBase$4$2$1 extends ReturnValueCompletion<String> {
    /**
     * Prepare flow; its parent field is the object where the returned path is stored.
     */
    final MiniStorageBase$4$2 flow;
    /**
     * Trigger of the prepare flow; the success body calls next() on it and the failure body calls
     * fail().
     */
    private final FlowTrigger trigger;

    MiniStorageBase$4$2$1(MiniStorageBase$4$2 flow, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger trigger) {
        this.flow = flow;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(String returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Outer advice; the path reaches the body only through the args array built just above.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new MiniStorageBase$4$2$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new MiniStorageBase$4$2$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(MiniStorageBase$4$2$1 completion, String returnValue) {
        // The path is stored before next(), so the following flow already sees pathInCache even if
        // next() runs it at once on this thread.
        completion.flow.parent.pathInCache = returnValue;
        completion.trigger.next();
    }

    /**
     * Middle layer: passes the completion and path on through a fresh args array to
     * CompletionSingleCallAspect, with AjcClosure1 as its continuation.
     */
    static final void success_aroundBody2(MiniStorageBase$4$2$1 completion, String returnValue) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(
                completion, new MiniStorageBase$4$2$1$AjcClosure1(args));
    }

    /**
     * Innermost failure body; the backend's error goes to the chain unchanged.
     */
    static final void fail_aroundBody4(MiniStorageBase$4$2$1 completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
    }

    /**
     * Middle layer for failure, entering CompletionSingleCallAspect with AjcClosure5.
     */
    static final void fail_aroundBody6(MiniStorageBase$4$2$1 completion, ErrorCode errorCode) {
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(
                completion, new MiniStorageBase$4$2$1$AjcClosure5(args));
    }
}
