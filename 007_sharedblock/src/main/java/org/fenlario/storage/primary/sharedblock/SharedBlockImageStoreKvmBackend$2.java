/*
 * Answers a ResizeVolumeOnPrimaryStorageMsg once a ResizeVolumeRsp or an ErrorCode arrives. On
 * success it writes the reported size into the captured volume inventory, attaches that inventory
 * to the reply, and sends the reply on the bus. On failure it sets the error on the reply and
 * sends it. Both entry points go through the same layers in order: the thread-context before
 * advice, then the around advice of AsyncBackupAspect with one closure, then the SingleCall
 * method. That method hands a second closure to the around advice of CompletionSingleCallAspect,
 * and only that closure calls the Body method.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockImageStoreKvmBackend$2 extends ReturnValueCompletion<SharedBlockKvmCommands.ResizeVolumeRsp> {

    final /* synthetic */ SharedBlockImageStoreKvmBackend this$0;
    private final /* synthetic */ ResizeVolumeOnPrimaryStorageReply val$reply;
    private final /* synthetic */ ResizeVolumeOnPrimaryStorageMsg val$msg;
    /**
     * Captured inventory that successBody changes in place. Any other holder of this same object
     * therefore sees the new size as well.
     */
    private final /* synthetic */ VolumeInventory val$volume;

    SharedBlockImageStoreKvmBackend$2(SharedBlockImageStoreKvmBackend sharedBlockImageStoreKvmBackend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, VolumeInventory volumeInventory, ResizeVolumeOnPrimaryStorageReply resizeVolumeOnPrimaryStorageReply, ResizeVolumeOnPrimaryStorageMsg resizeVolumeOnPrimaryStorageMsg) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = sharedBlockImageStoreKvmBackend;
        this.val$volume = volumeInventory;
        this.val$reply = resizeVolumeOnPrimaryStorageReply;
        this.val$msg = resizeVolumeOnPrimaryStorageMsg;
        // Runs after all three captured values are stored, so the after advice receives a
        // completion whose fields are already set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success(SharedBlockKvmCommands.ResizeVolumeRsp ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the ResizeVolumeRsp that AjcClosure3 casts back; slot 0 is this
        // completion.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockImageStoreKvmBackend$2$AjcClosure3(args));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockImageStoreKvmBackend$2$AjcClosure7(args));
    }

    static final void successBody(SharedBlockImageStoreKvmBackend$2 self, SharedBlockKvmCommands.ResizeVolumeRsp ret) {
        // Worked case: a response with size 21474836480 sets the volume's size to 21474836480, and
        // the reply then carries that volume. The size is written before setVolume so that the
        // reply is built from the updated inventory.
        self.val$volume.setSize(ret.size);
        self.val$reply.setVolume(self.val$volume);
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void successSingleCall(SharedBlockImageStoreKvmBackend$2 self, SharedBlockKvmCommands.ResizeVolumeRsp ret) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new SharedBlockImageStoreKvmBackend$2$AjcClosure1(args));
    }

    static final void failBody(SharedBlockImageStoreKvmBackend$2 self, ErrorCode errorCode) {
        // Only the error is set here, and this path never calls setVolume on the reply.
        self.val$reply.setError(errorCode);
        self.this$0.bus.reply(self.val$msg, self.val$reply);
    }

    static final void failSingleCall(SharedBlockImageStoreKvmBackend$2 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new SharedBlockImageStoreKvmBackend$2$AjcClosure5(args));
    }
}
