/*
 * Completion handed to the volume or VM backup that the backup-storage chain task starts. When it
 * is done, it finishes the task's outer completion and then frees the chain slot. done() sets the
 * thread context and wraps the body in two around advices: async-backup on the outside and
 * single-call on the inside.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class VolumeBackupKvmBackend$20$1 extends NoErrorCompletion {
    final VolumeBackupKvmBackend$20 task;
    private final NoErrorCompletion completion;
    private final SyncTaskChain chain;
    
    VolumeBackupKvmBackend$20$1(final VolumeBackupKvmBackend$20 task, final AsyncBackup[] backups, final NoErrorCompletion completion, final SyncTaskChain chain) {
        // The backups array that the task builds holds the outer completion and the chain, and it
        // is passed to the base class.
        super(backups);
        this.task = task;
        this.completion = completion;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[1];
        os[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new VolumeBackupKvmBackend$20$1$AjcClosure3(os));
    }
    
    // completion body, invoked through the single-call advice
    static final void done_aroundBody0(final VolumeBackupKvmBackend$20$1 self) {
        // The outer completion runs before chain.next(), so the caller sees the result before the
        // next queued task with the same signature can take the slot.
        self.completion.done();
        self.chain.next();
    }
    
    static final void done_aroundBody2(final VolumeBackupKvmBackend$20$1 self) {
        // Inner layer: this wraps done_aroundBody0 in the single-call advice, with this completion
        // in slot 0 of the closure array.
        final CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        final Object[] os = new Object[1];
        os[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self, new VolumeBackupKvmBackend$20$1$AjcClosure1(os));
    }
}
