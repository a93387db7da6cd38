/*
 * Receives the reply of the bits-check HTTP call sent by CheckBitsFlow and turns it into a
 * workflow step. A successful reply records on the share flow whether the volume exists and
 * advances the trigger. An unsuccessful reply or a call failure fails the trigger. success and
 * fail each pass through two layers of advice before their bodies run. The async backup aspect
 * wraps CheckBitsSuccessClosure or CheckBitsFailClosure, whose run calls success_aroundBody2 or
 * fail_aroundBody6, and those hand a body closure to the single-call aspect.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CheckBitsCompletion extends ReturnValueCompletion<MiniStorageKvmCommands.CheckBitsRsp> {
    
    /**
     * Owning flow; its own parent field leads to the share flow whose volumeExists this completion
     * writes.
     */
    final CheckBitsFlow parent;
    /**
     * Trigger of the check step; every path through the bodies ends in exactly one next or fail
     * call on it.
     */
    private final FlowTrigger flowTrigger;

    CheckBitsCompletion(CheckBitsFlow parent, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.parent = parent;
        this.flowTrigger = trigger;
        // Runs the thread context aspect's after advice on each new instance, once parent and
        // trigger are already assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // woven advice: the thread context is set, then the async backup aspect runs around the body
    @Override
    public void success(MiniStorageKvmCommands.CheckBitsRsp rsp) {
        // Thread context advice comes first, then the async backup aspect receives a closure
        // holding {this, rsp}.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new CheckBitsSuccessClosure(args));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, error};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new CheckBitsFailClosure(args));
    }

    static final void success_aroundBody0(CheckBitsCompletion completion, MiniStorageKvmCommands.CheckBitsRsp rsp) {
        // A reply can arrive normally yet report failure; its error text becomes an operr error,
        // and the return keeps next from also being called.
        if (!rsp.success) {
            completion.flowTrigger.fail(Platform.operr(rsp.error));
            return;
        }

        // Stored on the share flow, where DownloadImageCacheFlow.skip reads volumeExists to decide
        // whether an image download is still needed.
        completion.parent.parent.volumeExists = rsp.existing;
        completion.flowTrigger.next();
    }

    // the single-call aspect makes sure the completion body runs only once
    static final void success_aroundBody2(CheckBitsCompletion completion, MiniStorageKvmCommands.CheckBitsRsp rsp) {
        // The state array is built in the order {completion, rsp}, so the payload sits in slot 1
        // where the closure reads it.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, rsp};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new CheckBitsSuccessBodyClosure(args));
    }

    static final void fail_aroundBody4(CheckBitsCompletion completion, ErrorCode error) {
        completion.flowTrigger.fail(error);
    }

    static final void fail_aroundBody6(CheckBitsCompletion completion, ErrorCode error) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, error};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new CheckBitsFailBodyClosure(args));
    }
}
