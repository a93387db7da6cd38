/*
 * Completion that turns the result of building VM backup overlays into a
 * CreateVmBackupOverlayInnerReply and sends it to the original requester. Both success and fail
 * pass through two layers: AsyncBackupAspect around advice runs the aroundBody2 or aroundBody6
 * method, which then runs the aroundBody0 or aroundBody4 body through CompletionSingleCallAspect.
 * The success path puts the inventories and the elapsed time on the reply, and the fail path puts
 * the error code on that same reply object. Either way the reply goes to val$msg over the owning
 * backend's bus.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerReply;

class VolumeBackupKvmBackend$16 extends ReturnValueCompletion<List<VolumeBackupInventory>> {
    final VolumeBackupKvmBackend this$0;
    /**
     * Reply instance shared by both paths; whichever body runs fills it and sends it.
     */
    private final CreateVmBackupOverlayInnerReply val$innerReply;
    private final CreateVmBackupOverlayInnerMsg val$msg;
    /**
     * Start time in milliseconds; it is subtracted from System.currentTimeMillis, so it must come
     * from that same clock.
     */
    private final long startTime;

    VolumeBackupKvmBackend$16(VolumeBackupKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, CreateVmBackupOverlayInnerReply createVmBackupOverlayInnerReply, long startTime, CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg) {
        super(asyncBackup, asyncBackupArr);
        this.this$0 = backend;
        this.val$innerReply = createVmBackupOverlayInnerReply;
        this.startTime = startTime;
        this.val$msg = createVmBackupOverlayInnerMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<VolumeBackupInventory> returnValue) {
        // set the thread context, then run the body through the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = this;
        array[1] = returnValue;
        // Closure3 leads to success_aroundBody2, so the single-call guard sits inside the
        // async-backup advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupKvmBackend$16$AjcClosure3(array));
    }

    static final void success_aroundBody0(VolumeBackupKvmBackend$16 self, List returnValue) {
        self.val$innerReply.setInventories(returnValue);
        // Elapsed time in whole seconds, truncated: a start at 1,000 ms and a finish at 4,700 ms
        // gives 3,700 ms, which is reported as 3.
        self.val$innerReply.setActualExecuteTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - self.startTime));
        CloudBus cloudBus = self.this$0.bus;
        CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg = self.val$msg;
        // The inventories and time must be set before this send, since the reply goes out with
        // whatever it holds at this point.
        cloudBus.reply(createVmBackupOverlayInnerMsg, self.val$innerReply);
    }

    // guards the completion against being called more than once
    static final void success_aroundBody2(VolumeBackupKvmBackend$16 self, List returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = self;
        array[1] = returnValue;
        // Closure1 calls success_aroundBody0, the body that fills and sends the reply.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupKvmBackend$16$AjcClosure1(array));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // set the thread context, then run the body through the async-backup around advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = this;
        array[1] = errorCode;
        // Closure7 leads to fail_aroundBody6, which nests the same way the success path does.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupKvmBackend$16$AjcClosure7(array));
    }

    static final void fail_aroundBody4(VolumeBackupKvmBackend$16 self, ErrorCode errorCode) {
        // Only the error is set; the inventories and execute time keep whatever values the reply
        // already had.
        self.val$innerReply.setError(errorCode);
        CloudBus cloudBus = self.this$0.bus;
        CreateVmBackupOverlayInnerMsg createVmBackupOverlayInnerMsg = self.val$msg;
        cloudBus.reply(createVmBackupOverlayInnerMsg, self.val$innerReply);
    }

    // guards the completion against being called more than once
    static final void fail_aroundBody6(VolumeBackupKvmBackend$16 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] array = new Object[2];
        array[0] = self;
        array[1] = errorCode;
        // Closure5 calls fail_aroundBody4, which records the error and replies.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupKvmBackend$16$AjcClosure5(array));
    }
}
