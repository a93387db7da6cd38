/*
 * Completion for activating the destination snapshot's install path in the
 * activate-new-volume-path step. Both outcomes advance the workflow, so a failed activation is
 * logged but does not stop the flow. Each callback passes through three layers in order:
 * SetThreadContextAspect before advice, then AsyncBackupAspect around advice, then
 * CompletionSingleCallAspect around advice. Only after these does the body call trigger.next().
 * Closures 1 and 5 hold the innermost bodies; closures 3 and 7 hold the outer ones.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;

class SharedBlockKvmBackend$164$1$1 extends Completion {
    SharedBlockKvmBackend$164$1$1(SharedBlockKvmBackend$164$1 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, FlowTrigger trigger, CommitVolumeSnapshotOnHypervisorMsg msg) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SharedBlockKvmBackend$164$1 outer;
    private final FlowTrigger trigger;
    /**
     * Used only to name the destination snapshot's install path in the failure warning.
     */
    private final CommitVolumeSnapshotOnHypervisorMsg msg;
    
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SharedBlockKvmBackend$164$1$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SharedBlockKvmBackend$164$1$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SharedBlockKvmBackend$164$1$1 completion) {
        completion.trigger.next();
    }

    /**
     * Runs inside AsyncBackupAspect and routes the success body through CompletionSingleCallAspect
     * instead of calling trigger.next() itself.
     */
    static final void success_aroundBody2(SharedBlockKvmBackend$164$1$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SharedBlockKvmBackend$164$1$1$AjcClosure1(new Object[]{completion}));
    }

    static final void fail_aroundBody4(SharedBlockKvmBackend$164$1$1 completion, ErrorCode errorCode) {
        SharedBlockKvmBackend.logger.warn(
                String.format("failed to activate new volume installpath %s: %s",
                        completion.msg.getDstSnapshot().getPrimaryStorageInstallPath(), errorCode.getDetails()
                )
        );

        // Failure is downgraded to a warning: the trigger still moves to the next step, so later
        // steps run even though the new path may not be active.
        completion.trigger.next();
    }

    static final void fail_aroundBody6(SharedBlockKvmBackend$164$1$1 completion, ErrorCode errorCode) {
        // Mirrors the success path: this outer body only hands the logging body to
        // CompletionSingleCallAspect.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SharedBlockKvmBackend$164$1$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
