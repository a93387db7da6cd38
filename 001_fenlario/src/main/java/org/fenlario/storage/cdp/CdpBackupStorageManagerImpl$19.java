/*
 * Queued task that reverts a VM from a CDP backup: the manager handles RevertVmFromCdpBackupMsg
 * while this task holds a slot in a sync queue keyed by group id and VM uuid. run goes through
 * thread-context and async-backup advice, then a log-safe around advice, and finally
 * run_aroundBody0 passes the message and a completion wrapper to manager.handle. The wrapper
 * forwards the result to the stored completion and calls chain.next(), so the slot stays held
 * until the revert finishes.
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
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$19 extends ChainTask {

static final void run_aroundBody0(CdpBackupStorageManagerImpl$19 self, SyncTaskChain chain) {
        // The caller's completion is passed both as the wrapper's primary AsyncBackup and as its
        // target, with the chain as the only extra backup; handle must end in success or fail for
        // the queue to advance.
        self.manager.handle(self.msg, new CdpBackupStorageManagerImpl$19$1(self, self.completion,
                new AsyncBackup[]{chain}, self.completion, chain));
    }

static final void run_aroundBody2(CdpBackupStorageManagerImpl$19 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new CdpBackupStorageManagerImpl$19$AjcClosure1(new Object[]{self, chain}));
    }

public String getSyncSignature() {
        // Tasks with equal signatures share one queue; for example group id 7 and VM uuid vm1 give
        // handle-recovery-point-7-for-vm-vm1, so reverts for another group or VM do not wait on
        // this one.
        return String.format("handle-recovery-point-%d-for-vm-%s", msg.getGroupId(), vmUuid);
    }

public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$19$AjcClosure3(new Object[]{this, chain}));
    }

public String getName() {
        // Also carries the backup storage uuid, which the signature leaves out, so two tasks that
        // share a queue can still differ by name.
        return String.format("revert-vm-%s-from-bs-%s-group-id-%d", vmUuid, backupStorageUuid, msg.getGroupId());
    }

CdpBackupStorageManagerImpl$19(CdpBackupStorageManagerImpl manager, AsyncBackup one, AsyncBackup[] others, RevertVmFromCdpBackupMsg msg, String vmUuid, Completion completion, String backupStorageUuid) {
        super(one, others);
        this.manager = manager;
        this.msg = msg;
        this.vmUuid = vmUuid;
        this.completion = completion;
        this.backupStorageUuid = backupStorageUuid;
        // The finally makes sure the mask-words advice is applied even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

/**
 * The revert request; its group id feeds both the sync signature and the name.
 */
private final RevertVmFromCdpBackupMsg msg;

private final String vmUuid;

/**
 * The caller's completion; it is handed on to the wrapper, which reports the outcome to it.
 */
private final Completion completion;

private final String backupStorageUuid;

final CdpBackupStorageManagerImpl manager;
}
