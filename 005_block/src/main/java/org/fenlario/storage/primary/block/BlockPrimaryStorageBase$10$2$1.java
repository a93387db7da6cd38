/*
 * Completion for creating an image cache inside the template-from-volume flow. On success it
 * records the cache size as the actual size on the CreateImageCacheFromVolumeOnPrimaryStorageReply
 * it was given and advances the flow trigger. On failure it fails the trigger with the error. Each
 * callback passes through SetThreadContextAspect before advice, then AsyncBackupAspect and
 * CompletionSingleCallAspect around advice, each around layer reached through its own closure,
 * before the body runs.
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
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$10$2$1 extends ReturnValueCompletion<ImageCacheVO> {

    /**
     * The reply is passed in rather than built here, so the size written on success lands in the
     * caller's reply object.
     */
    BlockPrimaryStorageBase$10$2$1(BlockPrimaryStorageBase$10$2 outer, AsyncBackup backup, AsyncBackup[] backups, CreateImageCacheFromVolumeOnPrimaryStorageReply reply, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase$10$2 outer;
    private CreateImageCacheFromVolumeOnPrimaryStorageReply reply;
    private FlowTrigger trigger;

    @Override
    public void success(final ImageCacheVO cache) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$10$2$1$AjcClosure3(new Object[]{this, cache}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$10$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$10$2$1 ajc$this, ImageCacheVO cache) {
        ajc$this.reply.setActualSize(cache.getSize());
        // The size is set before next(), so later steps already see it on the reply; for example,
        // a cache of 1073741824 bytes gives an actual size of 1073741824.
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$10$2$1 ajc$this, ImageCacheVO cache) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageBase$10$2$1$AjcClosure1(new Object[]{ajc$this, cache}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$10$2$1 ajc$this, ErrorCode errorCode) {
        // No reply is sent on this path; only the trigger is failed, with the error code
        // unchanged.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$10$2$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageBase$10$2$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
