/*
 * Completion for the getLunByName lookup made by the double-check step. On success it copies the
 * found target onto the outer flow's BlockScsiLunVO, stores that VO in outData and advances the
 * flow; on failure it fails the flow with the same error. Each public callback runs a
 * thread-context before hook, then AsyncBackupAspect around advice whose closure reaches a second
 * static method. That method wraps a CompletionSingleCallAspect around layer, whose closure
 * finally runs the static body that touches the trigger.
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

class MapLunToHostFlow$3$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final MapLunToHostFlow$3 this$1;
    private final Map val$outData;
    /**
     * The flow chain to advance or fail; it is also the AsyncBackup given to the superclass.
     */
    private final FlowTrigger val$trigger;

    MapLunToHostFlow$3$1(MapLunToHostFlow$3 outer, AsyncBackup backup, AsyncBackup[] backups, final Map outData, final FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$outData = outData;
        this.val$trigger = flowTrigger;
        // Runs the thread-context aspect's after-construction hook on this new completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void success_aroundBody0(MapLunToHostFlow$3$1 completion, BlockScsiLunVO returnValue) {
        // Only the target comes from the lookup; lunMapId, wwn and the other fields of the outer
        // VO keep their current values.
        completion.this$1.this$0.blockScsiLunVO.setTarget(returnValue.getTarget());
        // The outer VO, not returnValue, is stored under the BlockScsiLun key, so later steps read
        // the shared object with the refreshed target.
        completion.val$outData.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, completion.this$1.this$0.blockScsiLunVO);
        // next() comes last so outData already holds the VO when the chain moves on.
        completion.val$trigger.next();
    }

    static final void success_aroundBody2(MapLunToHostFlow$3$1 completion, BlockScsiLunVO blockScsiLunVO) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = blockScsiLunVO;
        // Inner layer: CompletionSingleCallAspect around advice with a closure that keeps the
        // completion in slot 0 and the lun in slot 1.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new MapLunToHostFlow$3$1$AjcClosure1(args));
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        // Slot 0 holds this completion and slot 1 the return value; AjcClosure3 casts state[1]
        // back to BlockScsiLunVO.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new MapLunToHostFlow$3$1$AjcClosure3(args));
    }

    static final void fail_aroundBody4(MapLunToHostFlow$3$1 completion, ErrorCode errorCode) {
        // No retry or fallback: a failed lookup fails this step with the same error code.
        completion.val$trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(MapLunToHostFlow$3$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new MapLunToHostFlow$3$1$AjcClosure5(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Same two-slot layout as success, with the ErrorCode in slot 1 for AjcClosure7.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new MapLunToHostFlow$3$1$AjcClosure7(args));
    }
}
