/*
 * Chain task that creates a VM from a CDP backup by running the KVM live-create flow chain built
 * from the message. Its sync signature groups tasks by backup group id and origin VM uuid. run
 * applies the thread-context before-advice, then the async-backup around-advice into
 * run_aroundBody2, then the log-safe around-advice into run_aroundBody0. That last method starts
 * the flow with a completion that forwards the outcome and calls chain.next().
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
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.cdp.CreateVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$21 extends ChainTask {
    CdpBackupStorageManagerImpl$21(CdpBackupStorageManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, CreateVmFromCdpBackupMsg msg, ReturnValueCompletion completion) {
        super(backup, backups);
        this.impl = impl;
        this.msg = msg;
        this.completion = completion;
        // The finally block makes the mask-words after-advice run even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
}

    final CdpBackupStorageManagerImpl impl;
    private final CreateVmFromCdpBackupMsg msg;
    private final ReturnValueCompletion completion;

    @Override
    public String getSyncSignature() {
        // For example, group id 3 and origin VM uuid abc give handle-recovery-point-3-for-vm-abc;
        // %d needs an integral group id.
        return String.format("handle-recovery-point-%d-for-vm-%s", msg.getGroupId(), msg.getOriginVmInstanceUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] state = new Object[]{this, chain};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new CdpBackupStorageManagerImpl$21$AjcClosure3(state));
    }

    @Override
    public String getName() {
        // For example, CDP task uuid t1 and group id 3 give create-vm-from-cdp-task-t1-group-id-3.
        return String.format("create-vm-from-cdp-task-%s-group-id-%d", msg.getCdpTaskUuid(), msg.getGroupId());
    }

    static final void run_aroundBody0(final CdpBackupStorageManagerImpl$21 self, SyncTaskChain chain) {
        KvmCdpVmLiveCreateFlowChain fc = KvmCdpVmLiveCreateFlowChain.getFlow(self.msg);
        // The chain object goes both into the async-backup slot, with an empty backups array, and
        // in as the chain to advance.
        fc.run(new CdpBackupStorageManagerImpl$21$1(self,
                chain, new AsyncBackup[]{}, self.completion, chain));
    }

    static final void run_aroundBody2(final CdpBackupStorageManagerImpl$21 self, final SyncTaskChain chain) {
    	Object[] state = new Object[]{self, chain};
    	// This layer adds the log-safe around-advice before the flow is started.
    	LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
    			new CdpBackupStorageManagerImpl$21$AjcClosure1(state));
	}
}
