/*
 * Completion for a LUN deletion that hands the outcome straight to the flow: success calls next()
 * on the trigger, and failure calls fail() with the same error code. Each callback sets the thread
 * context and passes a closure to the async-backup around advice. AjcClosure3 and AjcClosure7 lead
 * to success_aroundBody2 and fail_aroundBody6. Those pass AjcClosure1 and AjcClosure5 to the
 * single-call advice, and the run methods of those two closures call the bodies that touch the
 * trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$55$1 extends Completion {

    final BlockPrimaryStorageBase$55 flow;
    private final FlowTrigger trigger;

    BlockPrimaryStorageBase$55$1(BlockPrimaryStorageBase$55 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs the thread-context after advice on the new instance once flow and trigger are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs through the thread-context, async-backup and single-call advice
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Only this is captured for success, since there is no return value, so the array has a
        // single slot.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$55$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The error code sits in slot 1, the index from which AjcClosure5 and AjcClosure7 read it
        // out of their captured state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$55$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$55$1 ajc$this) {
        // Unlike the lookup completion, a successful delete writes nothing into the flow data map.
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$55$1 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new BlockPrimaryStorageBase$55$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$55$1 ajc$this, ErrorCode errorCode) {
        // A delete failure ends the flow with the backend's error code instead of continuing.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$55$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new BlockPrimaryStorageBase$55$1$AjcClosure5(args));
    }
}
