/*
 * Runs the unmount of a VM's recovery point as a queued chain task. run enters the thread-context
 * and async-backup advice, and closures then carry control to the log-safe wrapper and on to the
 * body. The body builds a reply event from the API message id and asks the manager's
 * cdpBackupStorage to unmount. It hands over a completion that holds the event and the chain, so
 * the completion can release the chain when the unmount finishes.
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
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointEvent;
import org.fenlario.header.storage.cdp.APIUnmountVmInstanceRecoveryPointMsg;

class CdpBackupStorageManagerImpl$59 extends ChainTask {
    final CdpBackupStorageManagerImpl this$0;
    /**
     * Source of the group id, VM uuid and message id used for the name, the signature and the
     * reply event.
     */
    private final APIUnmountVmInstanceRecoveryPointMsg msg;
    /**
     * Passed straight to unmountRp and left out of the signature, so tasks for the same group and
     * VM on different backup storages still queue together.
     */
    private final String backupStorageUuid;

    /**
     * The first AsyncBackup becomes the parent. The finally makes the mask-words advice run even
     * if the thread-context advice throws.
     */
    CdpBackupStorageManagerImpl$59(CdpBackupStorageManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            APIUnmountVmInstanceRecoveryPointMsg msg, String backupStorageUuid) {
        super(backup, backups);
        this.this$0 = manager;
        this.msg = msg;
        this.backupStorageUuid = backupStorageUuid;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getName() {
        // Used as a label only: groupId 3 and VM uuid abc give
        // unmount-recovery-point-3-for-vm-abc.
        String name = String.format("unmount-recovery-point-%d-for-vm-%s",
                msg.getGroupId(), msg.getVmUuid());
        return name;
    }

    @Override
    public String getSyncSignature() {
        // Tasks with equal signatures run one after another. The handle- prefix, not unmount-,
        // lets this task queue with any task built on the same pattern, e.g.
        // handle-recovery-point-3-for-vm-abc.
        String sig = String.format("handle-recovery-point-%d-for-vm-%s",
                msg.getGroupId(), msg.getVmUuid());
        return sig;
    }

    @Override
    public void run(SyncTaskChain chain) {
        // Thread context is set before the async-backup advice wraps the call, so the body runs
        // with it in place.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closures read the task from index 0 and the chain from index 1, so this order must
        // hold.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$59$AjcClosure3(args));
    }

    // actual body of run(), invoked through the aspect closures
    static final void run_aroundBody0(CdpBackupStorageManagerImpl$59 self, SyncTaskChain chain) {
        // The event is built up front so the completion can carry it to whichever outcome happens.
        APIUnmountVmInstanceRecoveryPointEvent evt = new APIUnmountVmInstanceRecoveryPointEvent(self.msg.getId());
        // The chain doubles as the completion's AsyncBackup, and the task keeps its queue slot
        // until next is called on the chain.
        self.this$0.cdpBackupStorage.unmountRp(self.msg.getVmUuid(), self.msg.getGroupId(),
                self.backupStorageUuid,
                new CdpBackupStorageManagerImpl$59$1(self, self.msg, new AsyncBackup[]{chain}, evt, chain));
    }

    // wraps run_aroundBody0 with the log-safe aspect
    static final void run_aroundBody2(CdpBackupStorageManagerImpl$59 self, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$59$AjcClosure1(args));
    }
}
