/*
 * Relays the result of the backup recovery call to the caller's completion and then advances the
 * sync task chain that is running the recovery task. success and fail each set the thread context
 * first, then hand their body to the AsyncBackupAspect around advice through a closure. The static
 * methods hold the layered bodies: success_aroundBody2 and fail_aroundBody6 pass a closure to the
 * CompletionSingleCallAspect around advice, and success_aroundBody0 and fail_aroundBody4 do the
 * actual relay.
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
import org.fenlario.header.storage.backup.VolumeBackupInventory;

class VolumeBackupManagerImpl$23$1 extends ReturnValueCompletion<VolumeBackupInventory> {
    /**
     * The recovery task that created this completion.
     */
    final VolumeBackupManagerImpl$23 task;
    /**
     * The caller's completion, which receives the recovered inventory or the error.
     */
    private final ReturnValueCompletion completion;
    /**
     * The chain to advance once the result has been delivered.
     */
    private final SyncTaskChain chain;
    
    VolumeBackupManagerImpl$23$1(VolumeBackupManagerImpl$23 task, AsyncBackup backup, AsyncBackup[] backups,
            ReturnValueCompletion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.completion = completion;
        this.chain = chain;
        // Runs after the fields are set, so HasThreadContextAspect sees a fully built object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void success(VolumeBackupInventory ret) {
        // The thread context is set before any advice or body runs, so the relayed success sees
        // it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VolumeBackupManagerImpl$23$1$AjcClosure3(args));
    }
    
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VolumeBackupManagerImpl$23$1$AjcClosure7(args));
    }
    
    static final void success_aroundBody0(VolumeBackupManagerImpl$23$1 self, VolumeBackupInventory ret) {
        self.completion.success(ret);
        // The chain advances only after the caller has been told, so the next queued task starts
        // after the result is delivered; if completion.success throws, next() is not reached.
        self.chain.next();
    }
    
    static final void success_aroundBody2(VolumeBackupManagerImpl$23$1 self, VolumeBackupInventory ret) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = ret;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VolumeBackupManagerImpl$23$1$AjcClosure1(args));
    }
    
    static final void fail_aroundBody4(VolumeBackupManagerImpl$23$1 self, ErrorCode errorCode) {
        self.completion.fail(errorCode);
        // Same order as on success: the caller gets the error first, then the chain moves on.
        self.chain.next();
    }
    
    static final void fail_aroundBody6(VolumeBackupManagerImpl$23$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VolumeBackupManagerImpl$23$1$AjcClosure5(args));
    }
}
