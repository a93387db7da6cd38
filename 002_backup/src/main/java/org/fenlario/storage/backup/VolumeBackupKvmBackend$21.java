/*
 * Converts the reply to an inner volume backup request into a CreateVolumeBackupReply for the
 * original CreateVolumeBackupMsg. It sends that reply on the bus, then signals the completion.
 * run() sets the thread context and passes this callback and the reply, in a two-slot closure
 * array, to the async-backup around advice before the body runs.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerReply;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupReply;

class VolumeBackupKvmBackend$21 extends CloudBusCallBack {
    final VolumeBackupKvmBackend backend;
    private final CreateVolumeBackupMsg msg;
    private final NoErrorCompletion completion;
    
    VolumeBackupKvmBackend$21(final VolumeBackupKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final CreateVolumeBackupMsg msg, final NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupKvmBackend$21$AjcClosure1(os));
    }
    
    // callback body, invoked through the around advice
    static final void run_aroundBody0(final VolumeBackupKvmBackend$21 self, final MessageReply reply) {
        final CreateVolumeBackupReply r = new CreateVolumeBackupReply();
        // On failure the error is copied through, and the inventory and execute time stay unset.
        if (!reply.isSuccess()) {
            r.setError(reply.getError());
        }
        else {
            // castReply assumes that a successful reply is a CreateVolumeBackupInnerReply.
            final CreateVolumeBackupInnerReply ir = reply.castReply();
            r.setInventory(ir.getInventory());
            r.setActualExecuteTime(ir.getActualExecuteTime());
        }
        // The bus reply goes out before completion.done(). When the completion is the chain
        // task's, done then frees the chain, so the answer is sent before the slot opens.
        self.backend.bus.reply(self.msg, r);
        self.completion.done();
    }
}
