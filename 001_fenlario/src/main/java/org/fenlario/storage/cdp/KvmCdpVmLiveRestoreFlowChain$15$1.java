/*
 * Completion handed to the backup storage's un-export call; both outcomes end by advancing the
 * same flow trigger, so a failed un-export only logs a warning. Each of success and fail first
 * sets thread context and then passes through two nested around advices before its body runs: the
 * async-backup aspect on the outside, then the single-call aspect. Success runs closure 3, then
 * success_aroundBody2, then closure 1, then success_aroundBody0. Fail follows the same pattern
 * through closure 7, fail_aroundBody6, closure 5 and fail_aroundBody4.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class KvmCdpVmLiveRestoreFlowChain$15$1 extends Completion {
    final KvmCdpVmLiveRestoreFlowChain$15 outer;

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 1 carries the error code, and both failure closures read it from there.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(KvmCdpVmLiveRestoreFlowChain$15$1 self) {
        self.trigger.next();
    }

    // guards against the completion being called more than once
    static final void success_aroundBody2(KvmCdpVmLiveRestoreFlowChain$15$1 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure1(args));
    }

    /**
     * The failure is not passed on. The warning names the VM and the group ID, so VM vm-1 and
     * group 7 give 'failed to un-export VM[uuid: vm-1] recovery point at groupId 7'; the error
     * code itself is not logged.
     */
    static final void fail_aroundBody4(KvmCdpVmLiveRestoreFlowChain$15$1 self, ErrorCode errorCode) {
        KvmCdpVmLiveRestoreFlowChain.logger.warn(String.format("failed to un-export VM[uuid: %s] recovery point at groupId %d",
                self.outer.chain.msg.getVmInstanceUuid(), self.outer.chain.msg.getGroupId()));
        self.trigger.next();
    }

    static final void fail_aroundBody6(KvmCdpVmLiveRestoreFlowChain$15$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure5(args));
    }

    KvmCdpVmLiveRestoreFlowChain$15$1(KvmCdpVmLiveRestoreFlowChain$15 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Registers this completion with the thread-context aspect once construction is done, as
        // each completion and handler here does.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * Trigger of the un-export step; it is advanced on both outcomes.
     */
    private final FlowTrigger trigger;
}
