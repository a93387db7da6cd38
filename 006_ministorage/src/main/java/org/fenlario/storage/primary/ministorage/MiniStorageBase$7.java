/*
 * Done handler for the delete-volume workflow that answers the original
 * DeleteVolumeOnPrimaryStorageMsg on the bus with a reply that was prepared before the workflow
 * ran. handle first runs SetThreadContextAspect's before advice. It then gives AsyncBackupAspect's
 * around advice a MiniStorageBase$7$AjcClosure1 built over {this, data}. That closure calls
 * handle_aroundBody0, which sends the reply.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

class MiniStorageBase$7 extends FlowDoneHandler {
    
    final MiniStorageBase this$0;
    
    private final DeleteVolumeOnPrimaryStorageMsg val$msg;
    
    /**
     * Reply built by the caller and sent exactly as it is; this handler adds nothing to it.
     */
    private final DeleteVolumeOnPrimaryStorageReply val$reply;
    
    MiniStorageBase$7(final MiniStorageBase base, final AsyncBackup backup, final AsyncBackup[] backups, final DeleteVolumeOnPrimaryStorageMsg msg, final DeleteVolumeOnPrimaryStorageReply reply) {
        super(backup, backups);
        this.this$0 = base;
        this.val$msg = msg;
        this.val$reply = reply;
        // After construction, HasThreadContextAspect's after advice receives this instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[] { this, data };
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MiniStorageBase$7$AjcClosure1(args));
    }
    
    /**
     * The data map is not read; the reply goes to the message it was built for.
     */
    static final void handle_aroundBody0(final MiniStorageBase$7 self, final Map data) {
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }
}
