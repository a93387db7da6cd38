/*
 * Chain task that asks the CDP backup storage to merge data for the backup storage named in a
 * merge request. It replies through a completion that publishes the result and advances the chain.
 * Run layers a thread-context before-advice, AsyncBackupAspect around advice and LogSafeAspect
 * around advice over the body, which builds the reply event and starts mergeData.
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
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageEvent;
import org.fenlario.header.storage.cdp.APIMergeDataOnBackupStorageMsg;

class CdpBackupStorageManagerImpl$58  extends ChainTask{
    final  CdpBackupStorageManagerImpl impl;
    /**
     * Request whose backup storage UUID drives both the sync signature and the merge target, and
     * whose id keys the reply event.
     */
    private final APIMergeDataOnBackupStorageMsg msg;

     CdpBackupStorageManagerImpl$58(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,APIMergeDataOnBackupStorageMsg msg){
       super(backup,backups);
         this.impl=impl;
        this.msg = msg;
        // The finally makes the mask-words after-advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
                // For example, a backup storage UUID of abc yields
                // cdp-server-periodic-cleaner-on-bs-abc. The UUID is inserted as is, so a null one
                // gives the text null.
                return String.format("cdp-server-periodic-cleaner-on-bs-%s", msg.getBackupStorageUuid());
            }

    @Override
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // State layout: the task is at index 0 and the chain at index 1, and both closures read
        // them back.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$58$AjcClosure3(os));
    }

    @Override
    public String getName() {
        return "cdp-server-periodic-cleaner";
    }

    static final void run_aroundBody0(CdpBackupStorageManagerImpl$58 self, SyncTaskChain chain) {
        APIMergeDataOnBackupStorageEvent evt = new APIMergeDataOnBackupStorageEvent(self.msg.getId());
        // The request is handed to the completion as its backup object, along with an empty
        // extra-backup array. The event and chain are shared with the completion so it can reply
        // and advance the chain.
        self.impl.cdpBackupStorage.mergeData(self.msg.getBackupStorageUuid(), true,
                new CdpBackupStorageManagerImpl$58$1(self, self.msg, new AsyncBackup[0], evt, chain));
    }

    // Runs the task body inside the log-safe aspect.
    static final void run_aroundBody2(CdpBackupStorageManagerImpl$58 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = self;
        os[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$58$AjcClosure1(os));
    }
}
