/*
 * Completion for creating a data volume from a volume backup. It fills the API event with the new
 * volume's inventory or the error, publishes it on the manager's bus and advances the task chain.
 * Each callback first gets thread-context and async-backup advice and then single-call advice.
 * Only after that does it reach the body that publishes.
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
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupEvent;
import org.fenlario.header.volume.VolumeInventory;

class VolumeBackupManagerImpl$10$1 extends ReturnValueCompletion<VolumeInventory> {
    final VolumeBackupManagerImpl$10 task;

    /**
     * Event created by the owning task from the request id. This completion fills it and publishes
     * it.
     */
    private final APICreateDataVolumeFromVolumeBackupEvent evt;
    private final SyncTaskChain chain;

    VolumeBackupManagerImpl$10$1(VolumeBackupManagerImpl$10 task, AsyncBackup backup, AsyncBackup[] backups,
            APICreateDataVolumeFromVolumeBackupEvent evt, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.evt = evt;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(VolumeInventory inv) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = inv;
        // The around advice gets closure 3, which calls success_aroundBody2 to add the single-call
        // layer.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupManagerImpl$10$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Same layering as success: it reaches fail_aroundBody6 and then fail_aroundBody4.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupManagerImpl$10$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(VolumeBackupManagerImpl$10$1 self, VolumeInventory inv) {
        self.evt.setInventory(inv);
        self.evt.setSuccess(true);
        // The event is published before chain.next, and the chain is advanced on success as well
        // as failure.
        self.task.manager.bus.publish(self.evt);
        self.chain.next();
    }

    static final void success_aroundBody2(VolumeBackupManagerImpl$10$1 self, VolumeInventory inv) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = inv;
        // The single-call around advice decides whether success_aroundBody0, reached through
        // closure 1, runs.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupManagerImpl$10$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(VolumeBackupManagerImpl$10$1 self, ErrorCode errorCode) {
        self.evt.setError(errorCode);
        // Failure mirrors success: the error takes the place of the inventory, success is false,
        // and the chain is still advanced after publishing.
        self.evt.setSuccess(false);
        self.task.manager.bus.publish(self.evt);
        self.chain.next();
    }

    static final void fail_aroundBody6(VolumeBackupManagerImpl$10$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupManagerImpl$10$1$AjcClosure5(args));
    }
}
