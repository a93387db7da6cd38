/*
 * Error handler for the volume-instantiation chain of MiniStorageBase$4: it stores the error code
 * on the flow's shared reply and sends that reply back for the instantiate message. Like the done
 * handler, handle sets the thread context first. It then runs its body inside AsyncBackupAspect's
 * around advice, through a closure holding itself, the error code and the data.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

class MiniStorageBase$4$5 extends FlowErrorHandler {
    final MiniStorageBase$4 this$1;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    MiniStorageBase$4$5(MiniStorageBase$4 flow, AsyncBackup backup, AsyncBackup[] backups,
            InstantiateVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this$1 = flow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final ErrorCode errCode, final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the handler body runs inside the async-backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageBase$4$5$AjcClosure1(args));
    }

    /**
     * The error is set before the reply is sent, so the caller receives the failure on the same
     * reply object the done handler would otherwise send.
     */
    static final void handle_aroundBody0(MiniStorageBase$4$5 self, ErrorCode errCode, Map data) {
        self.this$1.reply.setError(errCode);
        self.this$1.this$0.bus.reply(self.msg, self.this$1.reply);
    }
}
