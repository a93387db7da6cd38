/*
 * Completion for the image-cache download started by DownloadImageCacheFlow. A success, whatever
 * install path it carries, advances the flow trigger, and a failure fails it with the same error.
 * Both calls first get the thread context advice. The async backup aspect then runs
 * DownloadImageSuccessClosure or DownloadImageFailClosure, whose run calls success_aroundBody2 or
 * fail_aroundBody6. Those wrap the real bodies in the single-call aspect through the body
 * closures.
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

class DownloadImageCacheCompletion extends ReturnValueCompletion<String> {
    
    final DownloadImageCacheFlow parent;
    /**
     * Trigger of the download step; the success body calls next on it and the fail body calls
     * fail, so it alone decides how the workflow continues.
     */
    private final FlowTrigger flowTrigger;

    DownloadImageCacheCompletion(DownloadImageCacheFlow parent, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.parent = parent;
        this.flowTrigger = trigger;
        // The thread context aspect's after advice runs on each new instance once parent and
        // trigger are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice: the thread context is set, then the async backup aspect runs around the body
    @Override
    public void success(String installPath) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, installPath};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new DownloadImageSuccessClosure(args));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, error};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new DownloadImageFailClosure(args));
    }

    /**
     * The reported install path is ignored; reaching this body is enough to move to the next step.
     */
    static final void success_aroundBody0(DownloadImageCacheCompletion completion, String installPath) {
        completion.flowTrigger.next();
    }

    // the single-call aspect makes sure the completion body runs only once
    static final void success_aroundBody2(DownloadImageCacheCompletion completion, String installPath) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // The state array is built as {completion, installPath}, matching the slot the body
        // closure reads the payload from.
        Object[] args = new Object[]{completion, installPath};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new DownloadImageSuccessBodyClosure(args));
    }

    static final void fail_aroundBody4(DownloadImageCacheCompletion completion, ErrorCode error) {
        completion.flowTrigger.fail(error);
    }

    static final void fail_aroundBody6(DownloadImageCacheCompletion completion, ErrorCode error) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, error};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new DownloadImageFailBodyClosure(args));
    }
}
