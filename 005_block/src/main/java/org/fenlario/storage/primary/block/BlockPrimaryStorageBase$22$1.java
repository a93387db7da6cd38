/*
 * Completion for a LUN mapping call made while a SyncTaskChain slot is held. On success, the
 * target and lun map id are copied into the shared LUN and the flow advances; on failure, the flow
 * fails. Both paths then call chain.next(), so the chain is released whatever the outcome. As with
 * the other completions, each callback first sets the thread context, then passes through the
 * async-backup advice and the single-call advice via nested closures before the body runs.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$22$1 extends ReturnValueCompletion<BlockScsiLunVO> {

    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$22$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$22$1$AjcClosure7(os));
    }

    // records the mapped target and lun map id, then releases the task chain
    static final void success_aroundBody0(BlockPrimaryStorageBase$22$1 completion, BlockScsiLunVO returnValue) {
        // Only target and lun map id are taken from the result; id, wwn and size set by earlier
        // steps are left as they are.
        completion.blockScsiLunVO.setTarget(returnValue.getTarget());
        completion.blockScsiLunVO.setLunMapId(returnValue.getLunMapId());
        // The flow is advanced before the chain is released, so the next flow step is started
        // while the chain slot is still held.
        completion.flowTrigger.next();
        completion.chain.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$22$1 completion, BlockScsiLunVO returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$22$1$AjcClosure1(os));
    }

    /**
     * The flow fails first, and then the chain is released.
     */
    static final void fail_aroundBody4(BlockPrimaryStorageBase$22$1 completion, ErrorCode errorCode) {
        completion.flowTrigger.fail(errorCode);
        // Without this call a failed mapping would keep the chain slot and stall later tasks
        // queued on the same chain.
        completion.chain.next();
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$22$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$22$1$AjcClosure5(os));
    }

    /**
     * The flow trigger and the chain are separate objects: one drives the flow, the other guards
     * the serialized task.
     */
    BlockPrimaryStorageBase$22$1(BlockPrimaryStorageBase$22 owner, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO blockScsiLunVO, FlowTrigger flowTrigger,SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.blockScsiLunVO = blockScsiLunVO;
        this.flowTrigger = flowTrigger;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase$22 owner;
    private final BlockScsiLunVO blockScsiLunVO;
    private final FlowTrigger flowTrigger;
    /**
     * Called exactly once on each path the bodies take, success or fail.
     */
    private final SyncTaskChain chain;

}
