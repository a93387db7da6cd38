/*
 * Completion for an image cache lookup: success ignores the returned ImageCacheVO and only
 * advances the flow trigger, while fail passes the error code to it. Each callback sets the thread
 * context first, then hands an argument array to the async-backup around advice. That advice's
 * closure calls aroundBody2 or aroundBody6, which wrap the call in the single-call around advice
 * before the plain aroundBody0 or aroundBody4 body runs.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$20$1 extends ReturnValueCompletion<ImageCacheVO> {

    @Override
    public void success(ImageCacheVO vo) {
        // Thread context is applied before the backup advice, so every later layer and the body
        // run with it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds this completion and index 1 the result, the layout the closure is built
        // with.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = vo;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$20$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$20$1$AjcClosure7(os));
    }

    // innermost success body, reached through the completion single-call advice
    static final void success_aroundBody0(BlockPrimaryStorageBase$20$1 completion, ImageCacheVO vo) {
        // The looked-up value is dropped; later flow steps learn nothing from it here.
        completion.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$20$1 completion, ImageCacheVO vo) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = vo;
        // This nests the single-call advice inside the async-backup advice: thread context, then
        // async backup, then single call, then the body.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$20$1$AjcClosure1(os));
    }

    // innermost fail body, reached through the completion single-call advice
    static final void fail_aroundBody4(BlockPrimaryStorageBase$20$1 completion, ErrorCode errorCode) {
        // The error code reaches the flow unchanged, and no local state needs undoing.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$20$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$20$1$AjcClosure5(os));
    }

    BlockPrimaryStorageBase$20$1(BlockPrimaryStorageBase$20 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.trigger = trigger;
        // Runs only after the trigger is assigned, so the advice sees a fully built completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase$20 owner;
    private final FlowTrigger trigger;
}
