/*
 * Bus callback that ends one step of a WhileCompletion loop once a reply arrives. run applies the
 * thread-context before advice and then the async-backup around advice. That advice's closure
 * reaches runBody, which calls done on the loop completion.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VolumeBackupKvmBackend$25$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$25 parent;
    private final WhileCompletion compl;

    VolumeBackupKvmBackend$25$1(VolumeBackupKvmBackend$25 parent, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion compl) {
        super(backup, backups);
        this.parent = parent;
        this.compl = compl;
        // Hands the new callback to the HasThreadContextAspect after advice once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // woven advice: restore thread context, then run the body through the async-backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$25$1$AjcClosure1(new Object[] { this, reply }));
    }

    /**
     * The reply is not inspected, so a failed reply still marks this iteration done.
     */
    static final void runBody(VolumeBackupKvmBackend$25$1 self, MessageReply reply) {
        self.compl.done();
    }
}
