/*
 * Handles the result of looking up a block SCSI LUN by name inside a workflow step, using the
 * flow's shared data map and trigger taken from the enclosing flow. On success the LUN is stored
 * in the data map under the BlockScsiLun parameter key and the flow advances. On failure a
 * LUN-not-found error still advances the flow. Any other error fails the flow. Each public
 * callback first runs SetThreadContextAspect before advice, then hands a closure holding this
 * completion and its argument to AsyncBackupAspect around advice. The even-numbered aroundBody
 * methods add a CompletionSingleCallAspect layer in front of the bodies that do the work.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageManagerImpl$2$1 extends ReturnValueCompletion<BlockScsiLunVO> {
     final BlockPrimaryStorageManagerImpl$2 this$1;
     /**
      * Shared flow data, written on both the success path and the not-found path so that later
      * flows can read the LUN or the skip flag.
      */
     private final Map val$data;
     /**
      * Each path through the bodies below ends in exactly one call of next() or fail() on this
      * trigger.
      */
     private final FlowTrigger val$trigger;

     BlockPrimaryStorageManagerImpl$2$1(BlockPrimaryStorageManagerImpl$2 outer, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        this.val$data = data;
        this.val$trigger = flowTrigger;
        // The flow in $2 passes its trigger as the backup and an empty backup array.
        super(backup, backups);
        // HasThreadContextAspect after advice runs on each new instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // The returned LUN travels to the body inside the closure's state array, next to this
        // completion.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageManagerImpl$2$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        // Same structure as success, with the error code carried in the closure state.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageManagerImpl$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageManagerImpl$2$1 completion, BlockScsiLunVO returnValue) {
        // The LUN must be in the map before next() runs, because the following flow may start at
        // once and read it.
        completion.val$data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, returnValue);
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageManagerImpl$2$1 completion, BlockScsiLunVO vo) {
        // The closure carries the completion and the LUN into CompletionSingleCallAspect around
        // advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new BlockPrimaryStorageManagerImpl$2$1$AjcClosure1(new Object[]{completion, vo}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageManagerImpl$2$1 completion, ErrorCode errorCode) {
        // a missing LUN is not a failure: mark the remaining flows to be skipped
        if (errorCode.isError(LunErrors.LUN_CAN_NOT_BE_FOUND)) {
            completion.val$data.put("skipNextFlows", true);
            // The return keeps a flow that has already advanced from also being failed.
            completion.val$trigger.next();
            return;
        }
        // Any other error code fails the flow unchanged, so the flow's error handler receives it
        // as is.
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageManagerImpl$2$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new BlockPrimaryStorageManagerImpl$2$1$AjcClosure5(new Object[]{completion, errorCode}));
    }
}
