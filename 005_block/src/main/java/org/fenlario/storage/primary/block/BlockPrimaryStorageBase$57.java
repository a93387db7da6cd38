/*
 * Error handler for the image-cache deletion flow: it copies the flow's error code onto the
 * prepared reply and sends that reply for the original message over the bus. handle sets the
 * thread context and passes a three-slot closure holding this, the error code and the data map to
 * the async-backup around advice. AjcClosure1's run calls handle_aroundBody0 with those values.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageReply;

class BlockPrimaryStorageBase$57 extends FlowErrorHandler {
    final BlockPrimaryStorageBase storage;
    /**
     * Reply prepared by the caller; this handler sets its error before sending it.
     */
    private final DeleteImageCacheOnPrimaryStorageReply dreply;
    private final DeleteImageCacheOnPrimaryStorageMsg msg;

    BlockPrimaryStorageBase$57(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups, DeleteImageCacheOnPrimaryStorageReply dreply, DeleteImageCacheOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.storage = storage;
        this.dreply = dreply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context and async-backup advice
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Three slots: AjcClosure1 reads the error code from index 1 and the map from index 2 of
        // its captured state.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new BlockPrimaryStorageBase$57$AjcClosure1(args));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$57 ajc$this, ErrorCode errCode, Map data) {
        // The error is set before replying, so the reply carries the failure cause; the data map
        // is not read here.
        ajc$this.dreply.setError(errCode);
        ajc$this.storage.bus.reply(ajc$this.msg, ajc$this.dreply);
    }
}
