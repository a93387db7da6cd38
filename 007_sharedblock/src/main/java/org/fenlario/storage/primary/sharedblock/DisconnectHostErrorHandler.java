/*
 * Error handler for the host-init flow chain: when the chain fails it marks the host's reference
 * to the primary storage Disconnected, stores the error on the reply and sends the reply for the
 * message. handle runs the thread-context before advice and then an async-backup around advice
 * whose closure calls handleBody; there is no single-call layer here.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

class DisconnectHostErrorHandler extends FlowErrorHandler {
    private final InitKvmHostReply reply;
    private final InitKvmHostMsg msg;
    SharedBlockKvmBackend backend;
    DisconnectHostErrorHandler(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] backups, InitKvmHostMsg msg, InitKvmHostReply reply) {
        super(parent, backups);
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
        // Runs after the fields are set so the advice sees a complete handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new DisconnectHostErrorHandler$AjcClosure1(new Object[] {this, errCode, data}));
    }

    // marks the host disconnected from the primary storage and replies
    static final void handleBody(DisconnectHostErrorHandler handler, ErrorCode errCode, Map data) {
        // The status change comes first, so it is made before the caller gets the failure reply.
        handler.backend.changeSharedBlockGroupPrimaryStorageHostRefStatus(handler.msg.getPrimaryStorageUuid(), handler.msg.getHostUuid(), PrimaryStorageHostStatus.Disconnected);
        // errCode is copied onto the reply, so the caller sees that the chain failed.
        handler.reply.setError(errCode);
        handler.backend.bus.reply(handler.msg, handler.reply);
    }
}
