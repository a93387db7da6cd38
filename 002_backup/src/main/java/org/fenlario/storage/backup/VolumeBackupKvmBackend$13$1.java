/*
 * Completion given to createBackups by the create-VM-backup chain task; when done, it advances the
 * captured SyncTaskChain with next(). done first runs a before-advice. It then goes through
 * AsyncBackup around-advice via AjcClosure3 into done_aroundBody2. That method adds
 * CompletionSingleCall around-advice via AjcClosure1, which reaches done_aroundBody0.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class VolumeBackupKvmBackend$13$1 extends NoErrorCompletion {
    final VolumeBackupKvmBackend$13 this$1;
    /**
     * Chain advanced on completion. The creating task also passes it as the only entry of the
     * AsyncBackup array given to the superclass.
     */
    private final SyncTaskChain val$chain;

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // A one-slot array is enough because done takes no argument, so each closure carries only
        // this object.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new VolumeBackupKvmBackend$13$1$AjcClosure3(args));
    }

    VolumeBackupKvmBackend$13$1(VolumeBackupKvmBackend$13 outer, AsyncBackup[] asyncBackupArr, SyncTaskChain syncTaskChain) {
        this.this$1 = outer;
        this.val$chain = syncTaskChain;
        super(asyncBackupArr);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Actual completion body, reached through the AsyncBackup and CompletionSingleCall advice closures
    static final void done_aroundBody0(VolumeBackupKvmBackend$13$1 self) {
        // Advancing the chain is the only effect of this completion.
        self.val$chain.next();
    }

    static final void done_aroundBody2(VolumeBackupKvmBackend$13$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(self,
                new VolumeBackupKvmBackend$13$1$AjcClosure1(args));
    }
}
