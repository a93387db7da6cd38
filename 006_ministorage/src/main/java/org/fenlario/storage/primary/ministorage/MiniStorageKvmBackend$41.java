/*
 * Error handler of the host-init flow: whatever the failure, it sends the InitKvmHostReply back
 * for the original InitKvmHostMsg over the backend's bus. It does not copy the error itself, so
 * the reply carries an error only if a step, such as the $40$1 callback, set one before failing.
 * handle runs SetThreadContextAspect before advice, then goes through AsyncBackupAspect around
 * advice to reach handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageKvmBackend$41 extends FlowErrorHandler {
    final MiniStorageKvmBackend this$0;
    private final InitKvmHostMsg val$msg;
    private final InitKvmHostReply val$reply;

    MiniStorageKvmBackend$41(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, InitKvmHostMsg initKvmHostMsg, InitKvmHostReply initKvmHostReply) {
        this.this$0 = backend;
        this.val$msg = initKvmHostMsg;
        this.val$reply = initKvmHostReply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MiniStorageKvmBackend$41$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MiniStorageKvmBackend$41 self, ErrorCode errCode, Map data) {
        // errCode and data are not read here; the reply goes out exactly as the failing step left
        // it.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
