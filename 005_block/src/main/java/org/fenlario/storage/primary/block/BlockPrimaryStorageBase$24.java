/*
 * Finishes a DownloadIsoToPrimaryStorageMsg once its workflow has succeeded. It copies the install
 * path of the captured BlockScsiLunVO into the captured reply, then sends that reply for the
 * message over base's bus. handle does no work itself. It runs the thread-context before-advice,
 * then hands a closure holding this and the data map to the async-backup around-advice, which in
 * turn calls handle_aroundBody0.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class BlockPrimaryStorageBase$24 extends FlowDoneHandler {
    final BlockPrimaryStorageBase base;
    private final DownloadIsoToPrimaryStorageReply reply;
    final BlockScsiLunVO blockScsiLunVO;
    private final DownloadIsoToPrimaryStorageMsg msg;

    BlockPrimaryStorageBase$24(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DownloadIsoToPrimaryStorageReply reply, BlockScsiLunVO blockScsiLunVO, DownloadIsoToPrimaryStorageMsg msg) {
        super(backup, backups);
        this.base = base;
        this.reply = reply;
        this.blockScsiLunVO = blockScsiLunVO;
        this.msg = msg;
        // Runs only after every field has been assigned, so the advice sees the handler fully
        // built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        // the body runs inside the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new BlockPrimaryStorageBase$24$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(BlockPrimaryStorageBase$24 handler, Map data) {
        // The data map is never read. The install path comes only from blockScsiLunVO, so that
        // object must already hold the final path when the flow ends.
        handler.reply.setInstallPath(handler.blockScsiLunVO.getInstallPath());
        handler.base.bus.reply(handler.msg, handler.reply);
    }
}
