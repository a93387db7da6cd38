/*
 * A completion that links an asynchronous operation back to a flow: success advances the captured
 * FlowTrigger and fail fails it with the given ErrorCode. Each callback passes through three
 * layers in fixed order. SetThreadContextAspect's before advice runs first. AsyncBackupAspect's
 * around advice follows, with an outer closure, 3 or 7. Last, CompletionSingleCallAspect's around
 * advice takes an inner closure, 1 or 5, which reaches the trigger. The closures call the
 * aroundBody methods by name, so renaming one means changing its closure too.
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

class BlockPrimaryStorageBase$33$1 extends Completion {
    private final FlowTrigger val$flowTrigger;
    final BlockPrimaryStorageBase$33 this$1;

    BlockPrimaryStorageBase$33$1(BlockPrimaryStorageBase$33 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$flowTrigger = flowTrigger;
        // The advice call runs last in the constructor, after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // For success, AjcClosure3 runs success_aroundBody2. That method wraps AjcClosure1 in
        // CompletionSingleCallAspect, and AjcClosure1 ends in success_aroundBody0, which calls
        // next.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$33$1$AjcClosure3(new Object[]{this}));
    }

    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // For failure, AjcClosure7 runs fail_aroundBody6. That method wraps AjcClosure5 in
        // CompletionSingleCallAspect, and AjcClosure5 ends in fail_aroundBody4 with the same
        // ErrorCode.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$33$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * This is the only success body that touches the trigger; the outer layers just wrap it.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$33$1 self) {
        self.val$flowTrigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$33$1 self) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageBase$33$1$AjcClosure1(new Object[]{self}));
    }

    /**
     * The ErrorCode is passed to the trigger unchanged; nothing is added to it or logged on the
     * way.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$33$1 self, ErrorCode errorCode) {
        self.val$flowTrigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$33$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageBase$33$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
