/*
 * Done handler for the volume-instantiation chain of MiniStorageBase$4: once the chain finishes,
 * it answers the original instantiate message with the reply object the flow shares. handle first
 * sets the thread context through SetThreadContextAspect. It then gives AsyncBackupAspect's around
 * advice a closure over itself and the data. That closure reaches handle_aroundBody0, which sends
 * the reply.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;

class MiniStorageBase$4$4 extends FlowDoneHandler {
    final MiniStorageBase$4 this$1;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;

    MiniStorageBase$4$4(MiniStorageBase$4 flow, AsyncBackup backup, AsyncBackup[] backups,
            InstantiateVolumeOnPrimaryStorageMsg msg) {
        super(backup, backups);
        this$1 = flow;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the handler body runs inside the async-backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageBase$4$4$AjcClosure1(args));
    }

    /**
     * Sends the flow's shared reply as it stands and never reads the data map, so any result must
     * already be stored on that reply object.
     */
    static final void handle_aroundBody0(MiniStorageBase$4$4 self, Map data) {
        self.this$1.this$0.bus.reply(self.msg, self.this$1.reply);
    }
}
