/*
 * Done handler for the create-template-from-volume flow chain. It logs the template and volume
 * uuids, copies the image format from the message onto the reply, and sends that reply for the
 * original message over the bus. handle runs SetThreadContextAspect before-advice. It then passes
 * AjcClosure1 to AsyncBackupAspect's around advice, and that closure calls handle_aroundBody0 with
 * the flow data.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$15 extends FlowDoneHandler {
    private final String imageUuid;
    private final String volumeUuid;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    final BlockPrimaryStorageBase primaryStorage;

    BlockPrimaryStorageBase$15(final BlockPrimaryStorageBase primaryStorage, AsyncBackup backup, AsyncBackup[] backups, final String imageUuid, final String volumeUuid, final CreateTemplateFromVolumeOnPrimaryStorageReply reply, final CreateTemplateFromVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this.primaryStorage = primaryStorage;
        this.imageUuid = imageUuid;
        this.volumeUuid = volumeUuid;
        this.reply = reply;
        this.msg = msg;
        // After-advice runs once the fields are set, before the handler is attached to the flow
        // chain.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the woven AsyncBackupAspect advice
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$15$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow data map is not read; the reply must already carry what earlier steps put on it,
     * since only the format is added here.
     */
    static final void handle_aroundBody0(BlockPrimaryStorageBase$15 ajc$this, Map data) {
        BlockPrimaryStorageBase.logger.debug(String.format("successfully create template[uuid:%s] from volume[uuid:%s]", ajc$this.imageUuid, ajc$this.volumeUuid));
        ajc$this.reply.setFormat(ajc$this.msg.getImageInventory().getFormat());
        // The reply goes to the sender of the original message, which ends the request.
        ajc$this.primaryStorage.bus.reply(ajc$this.msg, ajc$this.reply);
    }
}
