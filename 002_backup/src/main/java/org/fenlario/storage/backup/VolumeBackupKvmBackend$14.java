/*
 * Bus callback for the overlay step of a VM backup. It copies the overlay reply's outcome into the
 * pending CreateVmBackupReply, sends that reply for the original CreateVmBackupMsg, and then
 * signals the captured NoErrorCompletion. run first runs a before-advice, then AsyncBackup
 * around-advice, whose AjcClosure1 calls run_aroundBody0 with the overlay reply.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerReply;
import org.fenlario.header.storage.volume.backup.CreateVmBackupReply;

class VolumeBackupKvmBackend$14 extends CloudBusCallBack {
    final VolumeBackupKvmBackend this$0;
    /**
     * Signalled once the reply has been sent, on both the success and the failure path.
     */
    private final NoErrorCompletion val$completion;
    private final CreateVmBackupMsg val$msg;
    /**
     * Reply object that is filled in here and then sent back for val$msg.
     */
    private final CreateVmBackupReply val$reply;

    @Override
    public void run(MessageReply overlayReply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = overlayReply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VolumeBackupKvmBackend$14$AjcClosure1(args));
    }

    VolumeBackupKvmBackend$14(VolumeBackupKvmBackend volumeBackupKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CreateVmBackupReply createVmBackupReply, CreateVmBackupMsg createVmBackupMsg, NoErrorCompletion noErrorCompletion) {
        this.this$0 = volumeBackupKvmBackend;
        this.val$reply = createVmBackupReply;
        this.val$msg = createVmBackupMsg;
        this.val$completion = noErrorCompletion;
        super(asyncBackup, asyncBackupArr);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Actual callback body, reached through the AsyncBackup advice closure
    static final void run_aroundBody0(VolumeBackupKvmBackend$14 self, MessageReply overlayReply) {
        if (overlayReply.isSuccess()) {
            // On success, the reply is cast to CreateVmBackupOverlayInnerReply; a reply of any
            // other type makes this cast throw.
            CreateVmBackupOverlayInnerReply out = (CreateVmBackupOverlayInnerReply) overlayReply.castReply();
            self.val$reply.setInventories(out.getInventories());
            self.val$reply.setActualExecuteTime(out.getActualExecuteTime());
        } else {
            // On failure only the error is set, and the inventories and execute time are left as
            // they were.
            self.val$reply.setError(overlayReply.getError());
        }
        // The reply is sent in both branches and always before done(), so anything the completion
        // releases runs after the caller has its answer.
        self.this$0.bus.reply(self.val$msg, self.val$reply);
        self.val$completion.done();
    }
}
