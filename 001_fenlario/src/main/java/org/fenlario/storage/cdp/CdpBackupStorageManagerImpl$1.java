/*
 * Queued task that applies one CDP task update, described by an update message. Its run goes
 * through thread-context advice, then async-backup advice, then log-safe advice. Only after those
 * layers does the body call doUpdateTask on the outer manager and then chain.next(). The sync
 * signature and the name both embed the message uuid.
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
import org.fenlario.header.storage.cdp.APIUpdateCdpTaskMsg;

class CdpBackupStorageManagerImpl$1 extends ChainTask {
    final CdpBackupStorageManagerImpl this$0;
    private final APIUpdateCdpTaskMsg val$msg;

    CdpBackupStorageManagerImpl$1(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APIUpdateCdpTaskMsg aPIUpdateCdpTaskMsg) {
        this.this$0 = impl;
        this.val$msg = aPIUpdateCdpTaskMsg;
        super(backup, backups);
        // The try/finally makes the mask-words after-advice run even when the thread-context
        // after-advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Two updates whose messages carry the same uuid, for example abc, both yield cdp-task-abc and
     * so share one signature.
     */
    public String getSyncSignature() {
        return String.format("cdp-task-%s", new Object[]{this.val$msg.getUuid()});
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        // the woven advice chain ends in run_aroundBody2, then run_aroundBody0
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$1$AjcClosure3(new Object[]{this, chain}));
    }

    public String getName() {
        return "update-cdp-task-" + this.val$msg.getUuid();
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$1 task, SyncTaskChain chain) {
        // The chain is released only after doUpdateTask returns, so the next task is not started
        // from here while the update runs. If doUpdateTask throws, next() is not reached here.
        task.this$0.doUpdateTask(task.val$msg);
        chain.next();
    }

    static final void run_aroundBody2(CdpBackupStorageManagerImpl$1 task, SyncTaskChain chain) {
        LogSafeAspect aspectOf = LogSafeAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new CdpBackupStorageManagerImpl$1$AjcClosure1(new Object[]{task, chain}));
    }
}
