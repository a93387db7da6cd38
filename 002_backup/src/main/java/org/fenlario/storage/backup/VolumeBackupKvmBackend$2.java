/*
 * Turns the reply to an internal VM backup request into the API event that answers the original
 * APICreateVmBackupMsg, and publishes that event on the bus. run() first sets the thread context.
 * It then passes this callback and the reply, in a two-slot closure array, to the async-backup
 * around advice. run_aroundBody0 builds the event.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupReply;

class VolumeBackupKvmBackend$2 extends CloudBusCallBack {
    final VolumeBackupKvmBackend backend;
    private final APICreateVmBackupMsg msg;
    
    VolumeBackupKvmBackend$2(final VolumeBackupKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final APICreateVmBackupMsg msg) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void run(final MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupKvmBackend$2$AjcClosure1(os));
    }
    
    // callback body, invoked through the around advice
    static final void run_aroundBody0(final VolumeBackupKvmBackend$2 self, final MessageReply reply) {
        // The event takes the API message's id, which ties it to the request it answers.
        final APICreateVmBackupEvent evt = new APICreateVmBackupEvent(self.msg.getId());
        // On failure only the error is copied, and the inventories and execute time stay unset.
        if (!reply.isSuccess()) {
            evt.setError(reply.getError());
        }
        else {
            // castReply assumes that a successful reply is a CreateVmBackupReply.
            final CreateVmBackupReply r = reply.castReply();
            evt.setInventories(r.getInventories());
            evt.setActualExecuteTime(r.getActualExecuteTime());
        }
        // Both branches reach this publish, so success and failure each produce one event.
        self.backend.bus.publish(evt);
    }
}
