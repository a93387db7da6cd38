/*
 * Done handler for the host-init flow chain: when the chain finishes it sends the prepared reply
 * for the message over the backend's bus. handle first runs the thread-context before advice, then
 * hands an async-backup around advice a closure that calls handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class ReplyInitKvmHostDoneHandler extends FlowDoneHandler {

    private final InitKvmHostReply reply;
    private final InitKvmHostMsg msg;
    SharedBlockKvmBackend backend;
    ReplyInitKvmHostDoneHandler(SharedBlockKvmBackend backend, AsyncBackup parent, AsyncBackup[] backups, InitKvmHostMsg msg, InitKvmHostReply reply) {
        super(parent, backups);
        this.backend = backend;
        this.reply = reply;
        this.msg = msg;
        // Runs after both fields are set, so the advice sees a complete handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new ReplyInitKvmHostDoneHandler$AjcClosure1(new Object[] {this, data}));
    }

    static final void handleBody(ReplyInitKvmHostDoneHandler handler, Map data) {
        // The data map is ignored; the reply is sent as built, with no error set here.
        handler.backend.bus.reply(handler.msg, handler.reply);
    }
}
