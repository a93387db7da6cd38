/*
 * Relays a reply back to the sender of a CreateVmBackupOverlayInnerMsg once a cloud-bus request
 * finishes. run enters through the thread-context and async-backup aspects. The static
 * run_aroundBody0 then does the work by replying to the captured message with whatever reply
 * arrived, whether it is a success or an error.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

class VolumeBackupKvmBackend$15 extends CloudBusCallBack {
    final VolumeBackupKvmBackend this$0;
    /**
     * The request whose sender receives the forwarded reply; it is fixed at construction.
     */
    private final CreateVmBackupOverlayInnerMsg val$msg;

    VolumeBackupKvmBackend$15(VolumeBackupKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = backend;
        this.val$msg = createVmBackupOverlayInnerMsg;
        // Applied last, after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // set the thread context, then run the body through the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$15$AjcClosure1(args));
    }

    /**
     * The reply object is passed through unchanged, so an error reply reaches the sender as an
     * error.
     */
    static final void run_aroundBody0(VolumeBackupKvmBackend$15 self, MessageReply messageReply) {
        CloudBus cloudBus = self.this$0.bus;
        CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg = self.val$msg;
        cloudBus.reply(createVmBackupOverlayInnerMsg, messageReply);
    }
}
