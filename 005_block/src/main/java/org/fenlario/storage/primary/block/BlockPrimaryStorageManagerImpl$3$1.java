/*
 * Receives the asynchronous answer listing which hosts a LUN is mapped to, and turns it into the
 * outcome of a workflow step. A result or an error first sets the thread context, then goes
 * through async-backup advice and a single-call guard before a body runs. Success goes through
 * closures 3 and 1 to success_aroundBody0, and failure goes through closures 7 and 5 to
 * fail_aroundBody4. On success the returned host UUIDs are appended to the list handed in by the
 * flow step, and the flow advances. On failure the flow fails with the same error code.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$3$1 extends ReturnValueCompletion<List<String>> {
    final BlockPrimaryStorageManagerImpl$3 outer;
    /**
     * This is the same list object the creating step holds, since the constructor keeps the
     * reference. Results are appended to it, so entries already in the list stay.
     */
    private final List hostUuids;
    private final FlowTrigger trigger;

    /**
     * In the shown caller the flow chain is passed both as the async backup and as the trigger.
     */
    BlockPrimaryStorageManagerImpl$3$1(BlockPrimaryStorageManagerImpl$3 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, List hostUuids, FlowTrigger flowTrigger) {
        this.outer = outer;
        this.hostUuids = hostUuids;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(List<String> ret) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageManagerImpl$3$1$AjcClosure3(new Object[]{this, ret}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageManagerImpl$3$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$3$1 self, List returnValue) {
        // Appending before next() means later steps that read the list already see the hosts. With
        // [a, b] in the list and [c] returned, the list becomes [a, b, c]. An empty result adds
        // nothing but still advances the flow.
        self.hostUuids.addAll(returnValue);
        self.trigger.next();
    }

    // guards the success body so the completion is only called once
    static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$3$1 self, List returnValue) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new BlockPrimaryStorageManagerImpl$3$1$AjcClosure1(new Object[]{self, returnValue}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$3$1 self, ErrorCode errorCode) {
        // The backend's error code is passed on unchanged, so the flow ends with the same error.
        self.trigger.fail(errorCode);
    }

    // guards the fail body so the completion is only called once
    static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$3$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new BlockPrimaryStorageManagerImpl$3$1$AjcClosure5(new Object[]{self, errorCode}));
    }
}
