/*
 * Completion callback that turns an asynchronous outcome into a workflow step result. Success
 * calls next() on the flow trigger, and failure calls fail() with the same error code. Each public
 * method sets thread context first, then goes through the AsyncBackupAspect around advice and next
 * the CompletionSingleCallAspect around advice. AjcClosure3 and AjcClosure7 reach the
 * *_aroundBody2 and *_aroundBody6 wrappers, and AjcClosure1 and AjcClosure5 reach the
 * *_aroundBody0 and *_aroundBody4 bodies. Both paths share only the trigger field.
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

class BlockPrimaryStorageBase$49$1 extends Completion {
    /**
     * Trigger of the step that created this callback; it is the only object both outcomes act on.
     */
    private final FlowTrigger flowTrigger;
    /**
     * Flow step this callback belongs to, set by the constructor.
     */
    final BlockPrimaryStorageBase$49 flow;

    BlockPrimaryStorageBase$49$1(BlockPrimaryStorageBase$49 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        this.flow = flow;
        this.flowTrigger = flowTrigger;
        super(backup, backups);
        // Registers this callback with the thread-context aspect once it is constructed.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        // Slot 0 is the callback that AjcClosure3 and AjcClosure1 cast back from args[0].
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new BlockPrimaryStorageBase$49$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        // Slot 1 carries the error code that AjcClosure5 and AjcClosure7 read from their state.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new BlockPrimaryStorageBase$49$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(BlockPrimaryStorageBase$49$1 callback) {
        // Moves the workflow on to its next step.
        callback.flowTrigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$49$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new BlockPrimaryStorageBase$49$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$49$1 callback, ErrorCode errorCode) {
        // Fails the workflow with the error passed through unchanged.
        callback.flowTrigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$49$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new BlockPrimaryStorageBase$49$1$AjcClosure5(args));
    }
}
