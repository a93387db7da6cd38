/*
 * Bus reply callback for one database-only volume backup deletion sent by
 * VolumeBackupManagerImpl$38. run applies the thread-context before advice and then
 * AsyncBackupAspect's around advice, whose closure calls run_aroundBody0 to mark the current step
 * of the deletion loop done.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VolumeBackupManagerImpl$38$1 extends CloudBusCallBack {
    final VolumeBackupManagerImpl$38 outer;
    /**
     * The While step's completion, which is also passed to the superclass as its AsyncBackup.
     */
    private final WhileCompletion compl;
    VolumeBackupManagerImpl$38$1(final VolumeBackupManagerImpl$38 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.compl = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    @Override
    public void run(MessageReply msgReply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupManagerImpl$38$1$AjcClosure1(new Object[]{this, msgReply}));
    }
    // actual callback body, invoked through the around advice closure
    static final void run_aroundBody0(VolumeBackupManagerImpl$38$1 callback, MessageReply msgReply) {
        // The reply is not inspected, so a failed deletion completes the step the same way a
        // successful one does.
        callback.compl.done();
    }
}
