/*
 * Chain task that queues image imports by the parent named in the message. run() sets the thread
 * context, then nests the body inside the async-backup advice and the log-safe advice. The body
 * sends the ImportImageMsg on the bus with a callback that completes the caller's
 * ReturnValueCompletion and advances the chain.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.backup.imagestore.ImportImageMsg;

class VolumeBackupKvmBackend$22 extends ChainTask {
    final VolumeBackupKvmBackend backend;
    private final ImportImageMsg msg;
    private final ReturnValueCompletion completion;
    
    VolumeBackupKvmBackend$22(final VolumeBackupKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ImportImageMsg msg, final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.msg = msg;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }
    
    /**
     * Example: parent p1 gives import-image-parent-p1. A null parent formats as
     * import-image-parent-null, so all such imports share one queue.
     */
    public String getSyncSignature() {
        return String.format("import-image-parent-%s", this.msg.getParent());
    }
    
    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        final AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VolumeBackupKvmBackend$22$AjcClosure3(os));
    }
    
    /**
     * The name copies the signature, so all imports for one parent share a name.
     */
    public String getName() {
        return this.getSyncSignature();
    }
    
    // task body: send the import and release the chain on reply
    static final void run_aroundBody0(final VolumeBackupKvmBackend$22 self, final SyncTaskChain chain) {
        // The message is the callback's backup, with an empty backup list. The chain is not freed
        // here but in the callback once the reply arrives.
        self.backend.bus.send(self.msg, new VolumeBackupKvmBackend$22$1(self, self.msg, new AsyncBackup[0], self.completion, chain));
    }
    
    /**
     * Middle layer: this wraps the body in the log-safe advice, with the task and the chain in
     * slots 0 and 1.
     */
    static final void run_aroundBody2(final VolumeBackupKvmBackend$22 self, final SyncTaskChain chain) {
        final LogSafeAspect aspect = LogSafeAspect.aspectOf();
        final Object[] os = new Object[2];
        os[0] = self;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new VolumeBackupKvmBackend$22$AjcClosure1(os));
    }
}
