/*
 * Finishes a DownloadVolumeTemplateToPrimaryStorageMsg once the image cache work completes. On
 * success it copies the cache into the reply as an inventory, and on failure it stores the error;
 * either way it sends the reply for the original message on the outer object's bus. Each callback
 * first runs SetThreadContextAspect before advice. It then runs AsyncBackupAspect around advice
 * through one closure and CompletionSingleCallAspect around advice through a second closure. Only
 * after both does the body run.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;
import org.fenlario.header.storage.primary.ImageCacheVO;

class BlockPrimaryStorageBase$1 extends ReturnValueCompletion<ImageCacheVO> {

    /**
     * Keeps the message and its prepared reply so the callback can answer later; the
     * HasThreadContextAspect after advice runs only after every field is set.
     */
    BlockPrimaryStorageBase$1(BlockPrimaryStorageBase outer, AsyncBackup backup, AsyncBackup[] backups, DownloadVolumeTemplateToPrimaryStorageReply reply, DownloadVolumeTemplateToPrimaryStorageMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase outer;
    private DownloadVolumeTemplateToPrimaryStorageReply reply;
    private DownloadVolumeTemplateToPrimaryStorageMsg msg;

    @Override
    public void success(final ImageCacheVO cache) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // Closure3 leads into success_aroundBody2, which adds the CompletionSingleCallAspect layer
        // before success_aroundBody0 fills in and sends the reply.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$1$AjcClosure3(new Object[]{this, cache}));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Mirrors success: Closure7 leads to fail_aroundBody6 and then, through Closure5, to
        // fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$1 ajc$this, ImageCacheVO cache) {
        ajc$this.reply.setImageCache(ImageCacheInventory.valueOf(cache));
        // The reply is filled in before it is sent, so whoever receives the reply to msg sees the
        // cache inventory.
        ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$1 ajc$this, ImageCacheVO cache) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageBase$1$AjcClosure1(new Object[]{ajc$this, cache}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$1 ajc$this, ErrorCode errorCode) {
        // Only the error is set on this path; no image cache inventory is attached.
        ajc$this.reply.setError(errorCode);
        ajc$this.outer.bus.reply(ajc$this.msg, ajc$this.reply);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageBase$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
