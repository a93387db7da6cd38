/*
 * Done handler for the same host-init flow that $41 handles on error: it replies to the
 * InitKvmHostMsg with the InitKvmHostReply, which none of the shown success paths give an error.
 * handle runs SetThreadContextAspect before advice and then AsyncBackupAspect around advice before
 * it reaches handle_aroundBody0.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageKvmBackend$42 extends FlowDoneHandler {
    final MiniStorageKvmBackend this$0;
    private final InitKvmHostMsg val$msg;
    private final InitKvmHostReply val$reply;

    MiniStorageKvmBackend$42(MiniStorageKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, InitKvmHostMsg initKvmHostMsg, InitKvmHostReply initKvmHostReply) {
        this.this$0 = backend;
        this.val$msg = initKvmHostMsg;
        this.val$reply = initKvmHostReply;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MiniStorageKvmBackend$42$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MiniStorageKvmBackend$42 self, Map data) {
        // This is the same reply object $41 would send on failure; the flow data map is not read.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
