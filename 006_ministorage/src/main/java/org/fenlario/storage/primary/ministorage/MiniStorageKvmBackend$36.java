/*
 * Completion for a volume resize. It turns a ResizeVolumeRsp into a
 * ResizeVolumeOnPrimaryStorageReply that carries the captured volume inventory with its new size.
 * A response flagged as unsuccessful is reported as a failure, even though it arrived through
 * success. Transport errors that come in through fail are forwarded unchanged. Both callbacks set
 * the thread context first. They then pass through AsyncBackupAspect and
 * CompletionSingleCallAspect around advice, using the AjcClosure3/1 and AjcClosure7/5 pairs,
 * before the *_aroundBody0/4 bodies run.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$36 extends ReturnValueCompletion<MiniStorageKvmCommands.ResizeVolumeRsp> {
    final MiniStorageKvmBackend this$0;
    
    private final ReturnValueCompletion val$completion;
    private final ResizeVolumeOnPrimaryStorageReply val$reply;
    /**
     * This volume inventory is updated with the new size and then embedded in the reply, so the
     * caller sees the resized value.
     */
    private final VolumeInventory val$volume;
    
    MiniStorageKvmBackend$36(final MiniStorageKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final VolumeInventory volume, final ResizeVolumeOnPrimaryStorageReply reply, final ReturnValueCompletion completion) {
        this.this$0 = backend;
        this.val$volume = volume;
        this.val$reply = reply;
        this.val$completion = completion;
        super(backup, backups);
        // The HasThreadContextAspect after hook runs only after volume, reply and completion are
        // stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(final MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The response is carried in closure state; the resize logic runs only if the advice
        // proceeds.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MiniStorageKvmBackend$36$AjcClosure3(new Object[] { this, rsp }));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // The failure path has the same shape: the error code reaches fail_aroundBody4 only
        // through both advice layers.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MiniStorageKvmBackend$36$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    static final void success_aroundBody0(final MiniStorageKvmBackend$36 self, final MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
        // A success callback can still carry a failed response. The success flag is checked before
        // any field is touched, so a failed resize never changes the volume.
        if (!rsp.success) {
            // Passing rsp.error as an argument to the "%s" format means its text is used
            // literally, so any percent signs in it are not read as format directives.
            self.val$completion.fail(Platform.operr("%s", rsp.error));
            return;
        }
        // The size is written into the shared inventory before it is placed in the reply; for
        // example, rsp.size 21474836480 becomes the volume size that the caller receives.
        self.val$volume.setSize(rsp.size);
        self.val$reply.setVolume(self.val$volume);
        self.val$completion.success(self.val$reply);
    }
    
    // ensures the completion is called only once
    static final void success_aroundBody2(final MiniStorageKvmBackend$36 self, final MiniStorageKvmCommands.ResizeVolumeRsp rsp) {
        // AjcClosure1 captures self and the response for success_aroundBody0.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new MiniStorageKvmBackend$36$AjcClosure1(new Object[] { self, rsp }));
    }
    
    static final void fail_aroundBody4(final MiniStorageKvmBackend$36 self, final ErrorCode errorCode) {
        // The error code is forwarded to the outer completion without change.
        self.val$completion.fail(errorCode);
    }
    
    static final void fail_aroundBody6(final MiniStorageKvmBackend$36 self, final ErrorCode errorCode) {
        // AjcClosure5 captures self and errorCode so that the advice can run fail_aroundBody4.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new MiniStorageKvmBackend$36$AjcClosure5(new Object[] { self, errorCode }));
    }
}
