/*
 * Queues the start of a CDP task on one backup storage as a chain task and, when the chain runs
 * it, asks the enclosing manager to start that task. Tasks for the same backup storage share one
 * sync signature, and the speed value decides how many of them may run at once. run passes through
 * layered advice: a thread-context before-advice, then an async-backup around-advice whose closure
 * reaches run_aroundBody2, then a log-safe around-advice whose closure reaches run_aroundBody0,
 * which makes the startCdpTask call.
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
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.EnableCdpTaskOnBackupStorageMsg;

class CdpBackupStorageManagerImpl$31 extends ChainTask {
    private final EnableCdpTaskOnBackupStorageMsg msg;
    private final long speed;
    private final CdpBackupHypervisorBackend backend;
    private final CdpTaskVO taskVO;
    /**
     * Enclosing manager; startCdpTask is called on it.
     */
    final CdpBackupStorageManagerImpl outer;

    CdpBackupStorageManagerImpl$31(org.fenlario.storage.cdp.CdpBackupStorageManagerImpl outer, AsyncBackup asyncBackup, AsyncBackup[] backups, EnableCdpTaskOnBackupStorageMsg enableCdpTaskOnBackupStorageMsg, long speed, CdpBackupHypervisorBackend cdpBackupHypervisorBackend, CdpTaskVO cdpTaskVO) {
        super(asyncBackup, backups);
        this.outer = outer;
        this.msg = enableCdpTaskOnBackupStorageMsg;
        this.speed = speed;
        this.backend = cdpBackupHypervisorBackend;
        this.taskVO = cdpTaskVO;
        // The mask-words after-advice sits in finally, so it still runs if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Keys the queue by backup storage UUID, so all tasks for one backup storage share the limit
     * that getSyncLevel returns.
     */
    public String getSyncSignature() {
        return String.format("cdp-task-on-bs-%s", msg.getBackupStorageUuid());
    }

    /**
     * A speed of 0 allows only one task at a time on the queue; any other speed, for example 100,
     * uses the configured START_CDP_CONCURRENT_LEVEL value instead.
     */
    protected int getSyncLevel() {
        return speed == 0 ? 1 : CdpGlobalConfig.START_CDP_CONCURRENT_LEVEL.value(Integer.class);
    }

    /**
     * Only the advice chain runs here; startCdpTask is reached once both around-advices proceed.
     */
    public void run(org.fenlario.core.thread.SyncTaskChain syncTaskChain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$31$AjcClosure3(new Object[]{this, syncTaskChain}));
    }

    /**
     * Names both the task UUID and the backup storage UUID, so entries for the same storage can be
     * told apart.
     */
    public String getName() {
        return String.format("running-cdp-task-%s-on-bs-%s", taskVO.getUuid(), msg.getBackupStorageUuid());
    }

    /**
     * This body does not call chain.next itself; the chain goes to the completion, both in its
     * backup array and as its own argument.
     */
    static final void run_aroundBody0(final CdpBackupStorageManagerImpl$31 self, final org.fenlario.core.thread.SyncTaskChain chain) {
        self.outer.startCdpTask(self.backend,
                self.msg.getVmInstanceUuid(), self.taskVO,
                new CdpBackupStorageManagerImpl$31$1(self, self.msg,
                        new AsyncBackup[]{chain}, self.msg, chain));
    }

    /**
     * Wraps run_aroundBody0 in the log-safe around-advice, using a closure that holds this task
     * and the chain.
     */
    static final void run_aroundBody2(org.fenlario.storage.cdp.CdpBackupStorageManagerImpl$31 self, org.fenlario.core.thread.SyncTaskChain syncTaskChain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$31$AjcClosure1(new Object[]{self, syncTaskChain}));
    }
}
