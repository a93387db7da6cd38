/*
 * Completion that connects an asynchronous cluster check to a workflow step. Success advances the
 * FlowTrigger to the next flow, and failure fails the trigger with the same error code. Both calls
 * pass through the same chain: SetThreadContextAspect before-advice, AsyncBackupAspect
 * around-advice, then CompletionSingleCallAspect around-advice, with the closure classes carrying
 * the callback and error between stages. Only the innermost bodies call the trigger, so the
 * workflow moves on only when both around advices proceed.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.CompletionSingleCallAspect;

class MiniStorageKvmBackend$2$1 extends org.fenlario.header.core.Completion {
    final MiniStorageKvmBackend$2 outer;
    /**
     * The workflow step's trigger; this callback ends the step through either next or fail.
     */
    private final org.fenlario.header.core.workflow.FlowTrigger trigger;

    MiniStorageKvmBackend$2$1(MiniStorageKvmBackend$2 outer, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.workflow.FlowTrigger trigger) {
        this.outer = outer;
        this.trigger = trigger;
        super(backup, backups);
        // Runs HasThreadContextAspect after-advice once the fields and the superclass state are
        // set.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1$AjcClosure3(new java.lang.Object[]{this}));
    }

    static final void success_aroundBody2(MiniStorageKvmBackend$2$1 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1$AjcClosure1(new java.lang.Object[]{ajc$this}));
    }

    static final void success_aroundBody0(MiniStorageKvmBackend$2$1 callback) {
        // Moves the workflow on to its next flow.
        callback.trigger.next();
    }

    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        org.fenlario.header.errorcode.ErrorCode code = errorCode;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1$AjcClosure7(new java.lang.Object[]{this, code}));
    }

    static final void fail_aroundBody6(MiniStorageKvmBackend$2$1 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$2$1$AjcClosure5(new java.lang.Object[]{ajc$this, errorCode}));
    }

    static final void fail_aroundBody4(MiniStorageKvmBackend$2$1 callback, org.fenlario.header.errorcode.ErrorCode errorCode) {
        // Fails the workflow step with the check's own error code, unchanged.
        callback.trigger.fail(errorCode);
    }
}
