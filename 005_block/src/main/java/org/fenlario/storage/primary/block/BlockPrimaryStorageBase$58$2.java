/*
 * Completion for the backend LUN delete made during rollback. Whether the delete succeeds or
 * fails, it calls rollback() on the stored FlowRollback, so a failed delete still lets rollback go
 * on. Each callback runs a thread-context before advice, then hands a closure to an async-backup
 * around advice. That closure enters an aroundBody2 or aroundBody6 method, which wraps the work in
 * a single-call around advice. The innermost aroundBody0 and aroundBody4 methods make the
 * rollback() call.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$58$2 extends Completion {
    final BlockPrimaryStorageBase$58 flow;
    /**
     * The rollback chain to continue. The enclosing step also passes this same object as the
     * backup.
     */
    private final /* synthetic */ FlowRollback trigger;

    BlockPrimaryStorageBase$58$2(BlockPrimaryStorageBase$58 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback flowRollback) {
        this.flow = flow;
        this.trigger = flowRollback;
        super(backup, backups);
        // Runs the thread-context after advice once the completion is fully built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageBase$58$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageBase$58$2$AjcClosure7(args));
    }

    /**
     * On success, the delete is done and the rollback simply continues.
     */
    static final void success_aroundBody0(BlockPrimaryStorageBase$58$2 ajc$this) {
        ajc$this.trigger.rollback();
    }

    /**
     * Single-call wrapper for success, entered through AjcClosure3, which proceeds into
     * AjcClosure1.
     */
    static final void success_aroundBody2(BlockPrimaryStorageBase$58$2 completion) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new BlockPrimaryStorageBase$58$2$AjcClosure1(args));
    }

    /**
     * The error code is neither passed on nor recorded. Rollback continues exactly as on success.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$58$2 ajc$this, ErrorCode errorCode) {
        ajc$this.trigger.rollback();
    }

    /**
     * Single-call wrapper for failure, entered through AjcClosure7, which proceeds into
     * AjcClosure5.
     */
    static final void fail_aroundBody6(BlockPrimaryStorageBase$58$2 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{completion, errorCode};
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new BlockPrimaryStorageBase$58$2$AjcClosure5(args));
    }
}
