/*
 * Completion for the root-volume-template task: on success it stores the image inventory on the
 * API event, on failure it stores the error, and in both cases it publishes the event on the bus
 * and moves the task chain on. Each entry point sets thread context, goes through async-backup
 * advice and then single-call completion advice, and only then runs the static body. The closures
 * carry this completion and the value between those layers.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupEvent;

class VolumeBackupManagerImpl$17$1 extends ReturnValueCompletion<ImageInventory> {
    /**
     * Gives the outcome bodies access to the manager's bus.
     */
    final VolumeBackupManagerImpl$17 this$1;
    private final APICreateRootVolumeTemplateFromVolumeBackupEvent val$evt;
    /**
     * Both outcome bodies advance it, so the next queued task waits until this completion reports.
     */
    private final SyncTaskChain val$chain;

    VolumeBackupManagerImpl$17$1(VolumeBackupManagerImpl$17 task, AsyncBackup backup, AsyncBackup[] backups, APICreateRootVolumeTemplateFromVolumeBackupEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.this$1 = task;
        this.val$evt = event;
        this.val$chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ImageInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // The closure leads to onSuccessSingleCall rather than straight to onSuccess, so the
        // single-call guard sits inside the async-backup advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupManagerImpl$17$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Mirrors success: the closure leads to onFailSingleCall, whose guard then reaches onFail.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupManagerImpl$17$1$AjcClosure7(args));
    }

    static final void onSuccess(VolumeBackupManagerImpl$17$1 self, ImageInventory returnValue) {
        // The inventory is set before publishing, so the published event carries it.
        self.val$evt.setInventory(returnValue);
        self.this$1.manager.bus.publish(self.val$evt);
        // Called last, so the chain moves on only after the event has been published.
        self.val$chain.next();
    }

    // guards the completion so that it is only called once
    static final void onSuccessSingleCall(VolumeBackupManagerImpl$17$1 self, ImageInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupManagerImpl$17$1$AjcClosure1(args));
    }

    static final void onFail(VolumeBackupManagerImpl$17$1 self, ErrorCode errorCode) {
        // The error is set before publishing, so subscribers see a failed event for the same API
        // message id.
        self.val$evt.setError(errorCode);
        self.this$1.manager.bus.publish(self.val$evt);
        // The chain advances on failure too, so a failed template creation still releases it.
        self.val$chain.next();
    }

    /**
     * Applies the same guard as the success path to the failure body.
     */
    static final void onFailSingleCall(VolumeBackupManagerImpl$17$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupManagerImpl$17$1$AjcClosure5(args));
    }
}
