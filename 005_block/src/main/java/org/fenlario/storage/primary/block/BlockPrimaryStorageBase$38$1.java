/*
 * Receives the heartbeat LUN from the factory, copies its identity onto the heartbeatLunVO shared
 * with the flow step, and then advances the workflow; on failure it fails the workflow with the
 * same error. success and fail set the thread context and pass AjcClosure3 or AjcClosure7 to
 * AsyncBackupAspect. Those closures call success_aroundBody2 or fail_aroundBody6, which pass
 * AjcClosure1 or AjcClosure5 to CompletionSingleCallAspect. Those closures in turn call the inner
 * bodies that touch heartbeatLunVO and trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$38$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageBase$38 flow;
    private final BlockScsiLunVO heartbeatLunVO;
    private final FlowTrigger trigger;

    /**
     * trigger is kept so that both inner bodies can end the step. The thread-context advice runs
     * last, after the fields are assigned.
     */
    BlockPrimaryStorageBase$38$1(BlockPrimaryStorageBase$38 flow, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO heartbeatLunVO, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.heartbeatLunVO = heartbeatLunVO;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        Object[] state = new Object[]{this, returnValue};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$38$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        Object[] state = new Object[]{this, errorCode};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$38$1$AjcClosure7(state));
    }

    // actual success body, run inside the single-call guard
    static final void success_aroundBody0(BlockPrimaryStorageBase$38$1 completion, BlockScsiLunVO returnValue) {
        // Only wwn, target, lunMapId and id are copied. The heartbeatLunVO object is changed in
        // place, so any holder of the same reference sees the new values.
        completion.heartbeatLunVO.setWwn(returnValue.getWwn());
        completion.heartbeatLunVO.setTarget(returnValue.getTarget());
        completion.heartbeatLunVO.setLunMapId(returnValue.getLunMapId());
        completion.heartbeatLunVO.setId(returnValue.getId());
        // next is called only after all four fields are set, so whatever the workflow runs next
        // finds heartbeatLunVO filled in.
        completion.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$38$1 completion, BlockScsiLunVO returnValue) {
        Object[] state = new Object[]{completion, returnValue};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$38$1$AjcClosure1(state));
    }

    // actual fail body, run inside the single-call guard
    static final void fail_aroundBody4(BlockPrimaryStorageBase$38$1 completion, ErrorCode errorCode) {
        // The factory's error is passed through unchanged, and heartbeatLunVO is left as it was.
        completion.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$38$1 completion, ErrorCode errorCode) {
        Object[] state = new Object[]{completion, errorCode};
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$38$1$AjcClosure5(state));
    }
}
