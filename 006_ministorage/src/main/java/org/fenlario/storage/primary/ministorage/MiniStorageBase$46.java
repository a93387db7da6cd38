/*
 * Finishes a resize flow on success by sending the stored reply to the original resize message
 * over the bus. handle first sets thread context, then wraps itself and the data map in a closure
 * for the async-backup around advice. That closure reaches the static body that sends the reply.
 * The data map is passed along but never read.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;

class MiniStorageBase$46 extends FlowDoneHandler {
    final MiniStorageBase base;
    private final ResizeVolumeOnPrimaryStorageMsg msg;
    private final ResizeVolumeOnPrimaryStorageReply reply;

    MiniStorageBase$46(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeOnPrimaryStorageMsg msg, ResizeVolumeOnPrimaryStorageReply reply) {
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageBase$46$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MiniStorageBase$46 handler, Map data) {
        // Sends the reply exactly as it stands; this handler sets no fields on it.
        handler.base.bus.reply(handler.msg, handler.reply);
    }
}
