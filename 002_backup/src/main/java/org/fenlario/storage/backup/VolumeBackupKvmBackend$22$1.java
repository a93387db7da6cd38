/*
 * Bus callback for an image import that the per-parent chain task sends. It reports the
 * ImportImageReply or the error to the task's ReturnValueCompletion and then frees the chain slot.
 * run() sets the thread context and routes the reply through the async-backup around advice to the
 * body.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

class VolumeBackupKvmBackend$22$1 extends CloudBusCallBack {
    final VolumeBackupKvmBackend$22 task;
    private final ReturnValueCompletion completion;
    private final SyncTaskChain chain;
    
    VolumeBackupKvmBackend$22$1(final VolumeBackupKvmBackend$22 task, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion, final SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.completion = completion;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupKvmBackend$22$1$AjcClosure1(os));
    }
    
    // callback body, invoked through the around advice
    static final void run_aroundBody0(final VolumeBackupKvmBackend$22$1 self, final MessageReply reply) {
        // On failure the completion fails and the chain advances. The return then stops the
        // success path from also running, so each reply calls chain.next once.
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            self.chain.next();
            return;
        }
        // A successful reply is cast to ImportImageReply, so success replies must be of that type.
        self.completion.success((ImportImageReply)reply);
        self.chain.next();
    }
}
