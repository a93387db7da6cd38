/*
 * Queues a per-task chain job that asks the manager to stop CDP for one VM on one backup storage,
 * with the result going to the caller's completion. The constructor stores the captured values and
 * runs the thread-context and mask-words after advice. run sets thread context and passes itself
 * and the chain to the async-backup around advice. run_aroundBody2 adds the log-safe around
 * advice, and run_aroundBody0 makes the stop call. The chain is not advanced anywhere in this
 * class.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;

class CdpBackupStorageManagerImpl$4 extends ChainTask {
    final CdpBackupStorageManagerImpl this$0;
    private final String val$taskUuid;
    private final String val$vmUuid;
    private final String val$backupStorageUuid;
    private final boolean val$force;
    private final Completion val$completion;

    CdpBackupStorageManagerImpl$4(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
            String taskUuid, String vmUuid, String backupStorageUuid, boolean force, Completion completion) {
        super(backup, backups);
        this$0 = impl;
        val$taskUuid = taskUuid;
        val$vmUuid = vmUuid;
        val$backupStorageUuid = backupStorageUuid;
        val$force = force;
        val$completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // The finally block makes the mask-words advice run even when the thread-context
            // advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Uses the same format as the enabling task in CdpBackupStorageManagerImpl$41, so a stop
        // and a start for the same task uuid produce the same signature; for example, task abc
        // gives cdp-task-abc.
        return String.format("cdp-task-%s", val$taskUuid);
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The around advice receives this, together with a closure over the pair of this and the
        // chain, in that order.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$4$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // The name carries only the task uuid, while the signature above is built from that same
        // uuid.
        return String.format("delete-cdp-task-%s", val$taskUuid);
    }

    // stops CDP on the backup storage; the callback reports to the completion and moves the chain on
    static final void run_aroundBody0(CdpBackupStorageManagerImpl$4 self, SyncTaskChain chain) {
        // Neither the chain nor the completion is used directly here; both are only handed to the
        // callback, and the completion is passed to it twice.
        CdpBackupStorageManagerImpl.access$3(self.this$0, self.val$vmUuid, self.val$backupStorageUuid,
                self.val$force,
                new CdpBackupStorageManagerImpl$4$1(self, self.val$completion, new AsyncBackup[]{chain},
                self.val$completion, chain));
    }

    // wraps the task body with the log-safe aspect
    static final void run_aroundBody2(CdpBackupStorageManagerImpl$4 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$4$AjcClosure1(args));
    }
}
