/*
 * Error handler for the flow built in BlockPrimaryStorageBase$10. When a step fails, it logs the
 * volume uuid and the error, sets the error on the shared reply and sends that reply for the
 * original message. The public handle method first runs SetThreadContextAspect's before advice. It
 * then packs itself and its arguments into an AjcClosure1 and hands that to AsyncBackupAspect's
 * around advice, which leads to handle_aroundBody0, where the work is done.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$10$4 extends FlowErrorHandler {
    /**
     * Kept so the handler body can reach the owning storage's bus through parent.storage.
     */
    final BlockPrimaryStorageBase$10 parent;
    private final String volumeUuid;
    private final CreateImageCacheFromVolumeOnPrimaryStorageReply reply;
    private final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;

    BlockPrimaryStorageBase$10$4(final BlockPrimaryStorageBase$10 parent, final AsyncBackup backup, final AsyncBackup[] backups, final String volumeUuid, final CreateImageCacheFromVolumeOnPrimaryStorageReply reply, final CreateImageCacheFromVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.parent = parent;
        this.volumeUuid = volumeUuid;
        this.reply = reply;
        this.msg = msg;
        // HasThreadContextAspect's after advice runs on each new handler once all fields are
        // assigned, so the advice sees a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure reads these by position: slot 0 is the handler, slot 1 the error code, slot
        // 2 the flow data map.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new BlockPrimaryStorageBase$10$4$AjcClosure1(args));
    }

    // actual handler body, invoked through the around advice
    static final void handle_aroundBody0(BlockPrimaryStorageBase$10$4 handler, ErrorCode errCode, Map data) {
        BlockPrimaryStorageBase.logger.warn(String.format("failed to create template from volume[uuid:%s], because %s", handler.volumeUuid, errCode));
        // The error must be set before bus.reply below, so the receiver of msg sees a failed reply
        // rather than an empty success.
        handler.reply.setError(errCode);
        handler.parent.storage.bus.reply(handler.msg, handler.reply);
    }

}
