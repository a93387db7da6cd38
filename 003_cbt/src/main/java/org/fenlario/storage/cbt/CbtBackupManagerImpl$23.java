/*
 * Chain task that asks a hypervisor backend to take a CBT backup of a VM's volumes on one host.
 * Tasks for the same host return the same sync signature. run applies the set-thread-context
 * before advice, then the async-backup around advice (closure 3) and the log-safe around advice
 * (closure 1), and reaches run_aroundBody0. That body calls the backend with a
 * CbtBackupManagerImpl$23$1, which reports the result and advances the chain.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;

class CbtBackupManagerImpl$23 extends ChainTask {
    final CbtBackupManagerImpl outer;
    private final String hostUuid;
    private final CbtBackupHypervisorBackend backend;
    private final String vmUuid;
    private final List volumeInfos;
    private final String bitmapName;
    private final ReturnValueCompletion completion;

    CbtBackupManagerImpl$23(CbtBackupManagerImpl cbtBackupManagerImpl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, String hostUuid, CbtBackupHypervisorBackend cbtBackupHypervisorBackend, String vmUuid, List volumeInfos, String bitmapName, ReturnValueCompletion returnValueCompletion) {
        super(asyncBackup, asyncBackupArr);
        this.outer = cbtBackupManagerImpl;
        this.hostUuid = hostUuid;
        this.backend = cbtBackupHypervisorBackend;
        this.vmUuid = vmUuid;
        this.volumeInfos = volumeInfos;
        this.bitmapName = bitmapName;
        this.completion = returnValueCompletion;
        // With try/finally, the pass-mask-words advice still runs if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Built from the host only: host h1 gives cbt-host-operation-on-host-h1, so two VMs on h1
     * share one signature.
     */
    public String getSyncSignature() {
        return String.format("cbt-host-operation-on-host-%s", this.hostUuid);
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new CbtBackupManagerImpl$23$AjcClosure3(new Object[]{this, chain}));
    }

    /**
     * Unlike the signature, the name carries both uuids: VM v1 on host h1 gives
     * take-vm-v1-cbt-backup-on-host-h1.
     */
    public String getName() {
        return String.format("take-vm-%s-cbt-backup-on-host-%s", this.vmUuid, this.hostUuid);
    }

    /**
     * The caller's completion is passed twice, once as the AsyncBackup for the new completion and
     * once as the completion to report to. The backend receives the same volumeInfos list the task
     * was built with.
     */
    static final void run_aroundBody0(CbtBackupManagerImpl$23 self, SyncTaskChain chain) {
        self.backend.takeVolumeCbtBackup(self.vmUuid, self.hostUuid, self.volumeInfos, self.bitmapName, new CbtBackupManagerImpl$23$1(self, self.completion, new AsyncBackup[0], self.completion, chain));
    }

    static final void run_aroundBody2(CbtBackupManagerImpl$23 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new CbtBackupManagerImpl$23$AjcClosure1(new Object[]{self, chain}));
    }
}
