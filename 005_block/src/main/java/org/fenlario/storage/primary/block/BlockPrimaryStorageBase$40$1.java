/*
 * Completion that resumes a workflow step when an asynchronous operation ends: success calls next
 * on the captured flow trigger, and failure passes the error code to its fail. Each public
 * callback runs the thread-context before advice, then gives the async-backup around advice a
 * closure, AjcClosure3 or AjcClosure7. That closure's run calls aroundBody2 or aroundBody6, which
 * give the single-call around advice a second closure, AjcClosure1 or AjcClosure5, reaching the
 * plain body in aroundBody0 or aroundBody4. So the trigger moves when both around advices proceed.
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

class BlockPrimaryStorageBase$40$1 extends Completion {
    final BlockPrimaryStorageBase$40 this$1;
    /**
     * The flow step that creates this completion passes its trigger here. next and fail are the
     * only calls made on it.
     */
    private final /* synthetic */ FlowTrigger val$trigger;
    
    BlockPrimaryStorageBase$40$1(final BlockPrimaryStorageBase$40 this$1, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger val$trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.val$trigger = val$trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    // the callbacks run their bodies through the woven thread-context, async-backup and single-call aspects
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new BlockPrimaryStorageBase$40$1$AjcClosure3(new Object[] { this }));
    }
    
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new BlockPrimaryStorageBase$40$1$AjcClosure7(new Object[] { this, errorCode }));
    }
    
    static final void success_aroundBody0(final BlockPrimaryStorageBase$40$1 completion) {
        // Success carries no value, so the flow is advanced without writing anything into the flow
        // data.
        completion.val$trigger.next();
    }
    
    static final void success_aroundBody2(final BlockPrimaryStorageBase$40$1 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new BlockPrimaryStorageBase$40$1$AjcClosure1(new Object[] { completion }));
    }
    
    static final void fail_aroundBody4(final BlockPrimaryStorageBase$40$1 completion, final ErrorCode errorCode) {
        completion.val$trigger.fail(errorCode);
    }
    
    static final void fail_aroundBody6(final BlockPrimaryStorageBase$40$1 completion, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new BlockPrimaryStorageBase$40$1$AjcClosure5(new Object[] { completion, errorCode }));
    }
}
