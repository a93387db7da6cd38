/*
 * Ends a resize flow on failure by putting the error code on the stored reply and sending that
 * reply to the original resize message over the bus. handle first sets thread context, then passes
 * itself, the error and the data map in a closure to the async-backup around advice. That closure
 * leads to the static body. The data map is not read there.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;

class MiniStorageBase$47 extends FlowErrorHandler {
    final MiniStorageBase base;
    private final ResizeVolumeOnPrimaryStorageReply reply;
    private final ResizeVolumeOnPrimaryStorageMsg msg;

    MiniStorageBase$47(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeOnPrimaryStorageReply reply, ResizeVolumeOnPrimaryStorageMsg msg) {
        this.base = base;
        this.reply = reply;
        this.msg = msg;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageBase$47$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MiniStorageBase$47 handler, ErrorCode errCode, Map data) {
        // The error has to be set before the reply goes out; otherwise the caller would receive a
        // reply that carries no error.
        handler.reply.setError(errCode);
        handler.base.bus.reply(handler.msg, handler.reply);
    }
}
