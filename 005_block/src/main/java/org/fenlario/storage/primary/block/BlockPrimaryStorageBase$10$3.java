/*
 * Done handler for the create-template-from-volume flow chain. Once the flow finishes, it logs the
 * image and volume uuids. It then sends the prepared
 * CreateImageCacheFromVolumeOnPrimaryStorageReply for the original message over the bus of the
 * outer object's storage. The body runs behind SetThreadContextAspect before advice and
 * AsyncBackupAspect around advice, reached through BlockPrimaryStorageBase$10$3$AjcClosure1.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$10$3 extends FlowDoneHandler {

    /**
     * All values for the final log line and reply are captured at construction; the flow data map
     * passed to handle is never read.
     */
    BlockPrimaryStorageBase$10$3(BlockPrimaryStorageBase$10 outer, AsyncBackup backup, AsyncBackup[] backups, String imageUuid, String volumeUuid, CreateImageCacheFromVolumeOnPrimaryStorageMsg msg, CreateImageCacheFromVolumeOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.outer = outer;
        this.imageUuid = imageUuid;
        this.volumeUuid = volumeUuid;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase$10 outer;
    private String imageUuid;
    private String volumeUuid;
    private CreateImageCacheFromVolumeOnPrimaryStorageMsg msg;
    private CreateImageCacheFromVolumeOnPrimaryStorageReply reply;

    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$10$3$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$10$3 ajc$this, Map data) {
        BlockPrimaryStorageBase.logger.debug(String.format("successfully create template[uuid:%s] from volume[uuid:%s]", ajc$this.imageUuid, ajc$this.volumeUuid));
        // The reply is sent without further changes, so it carries only what earlier code put on
        // it.
        ajc$this.outer.storage.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
