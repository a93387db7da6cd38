/*
 * Completion for the step that deletes the host on the storage backend. On success and on failure
 * alike it sets thread context first, then nests the async-backup around advice outside the
 * single-call around advice. The innermost body calls trigger.next(), so the flow proceeds even
 * when the backend reports an error.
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

class BlockPrimaryStorageManagerImpl$18$1 extends Completion {
    final BlockPrimaryStorageManagerImpl$18 this$1;
    private final FlowTrigger val$trigger;

    BlockPrimaryStorageManagerImpl$18$1(BlockPrimaryStorageManagerImpl$18 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        this.this$1 = outer;
        this.val$trigger = trigger;
        super(backup, backups);
        // After advice for thread context, run after the base constructor so the object is fully
        // set up.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Enters the async-backup advice, which proceeds via AjcClosure3.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageManagerImpl$18$1$AjcClosure3(new Object[]{this}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$18$1 self) {
        // Innermost success body, reached through AjcClosure1 once the single-call aspect
        // proceeds.
        self.val$trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$18$1 completion) {
        // Wraps the inner body with the single-call aspect's around advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageManagerImpl$18$1$AjcClosure1(new Object[]{completion}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // this and the error code go in at indexes 0 and 1, matching what AjcClosure7 and
        // AjcClosure5 read.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageManagerImpl$18$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$18$1 self, ErrorCode errorCode) {
        // The error code is not used; a failed delete still advances the flow.
        self.val$trigger.next();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$18$1 completion, ErrorCode errorCode) {
        // Failure counterpart of the single-call wrapping, proceeding via AjcClosure5.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageManagerImpl$18$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
