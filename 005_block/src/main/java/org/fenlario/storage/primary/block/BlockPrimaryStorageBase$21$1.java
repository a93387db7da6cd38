/*
 * Completion for the image cache LUN lookup started by BlockPrimaryStorageBase$21. On success, the
 * LUN that the flow shares is filled from the backend result and the flow trigger moves on; on
 * failure, the trigger fails with the given error code. Both callbacks set the thread context,
 * then go through the async-backup around advice and the single-call around advice via nested
 * closures before reaching the plain body. The shared LUN object and the trigger are set once in
 * the constructor.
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

class BlockPrimaryStorageBase$21$1 extends ReturnValueCompletion<BlockScsiLunVO> {

    @Override
    public void success(BlockScsiLunVO returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = returnValue;
        // The closure built here reaches success_aroundBody2, so the single-call advice stays
        // inside the backup advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new BlockPrimaryStorageBase$21$1$AjcClosure3(os));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new BlockPrimaryStorageBase$21$1$AjcClosure7(os));
    }

    // copies the image cache LUN's id, wwn and size into the pending LUN
    static final void success_aroundBody0(BlockPrimaryStorageBase$21$1 completion, BlockScsiLunVO returnValue) {
        // Only id, wwn and size are copied; every other field of the shared LUN, including its
        // name, keeps the value it had before the lookup.
        completion.blockScsiLunVO.setId(returnValue.getId());
        completion.blockScsiLunVO.setWwn(returnValue.getWwn());
        completion.blockScsiLunVO.setSize(returnValue.getSize());
        // The trigger is advanced only after the three setters, so the next flow step already sees
        // the copied fields.
        completion.flowTrigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageBase$21$1 completion, BlockScsiLunVO returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = returnValue;
        // The innermost closure runs success_aroundBody0 with the same completion and result that
        // are packed here.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new BlockPrimaryStorageBase$21$1$AjcClosure1(os));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageBase$21$1 completion, ErrorCode errorCode) {
        // On failure, no field of the shared LUN is changed before the error is passed to the
        // flow.
        completion.flowTrigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageBase$21$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = completion;
        os[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new BlockPrimaryStorageBase$21$1$AjcClosure5(os));
    }

    /**
     * The backup passed to the superclass and the trigger stored here can be the same object;
     * BlockPrimaryStorageBase$21 passes its flow trigger as both.
     */
    BlockPrimaryStorageBase$21$1(BlockPrimaryStorageBase$21 owner, AsyncBackup backup, AsyncBackup[] backups, BlockScsiLunVO blockScsiLunVO, FlowTrigger trigger) {
        super(backup, backups);
        this.owner = owner;
        this.blockScsiLunVO = blockScsiLunVO;
        this.flowTrigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageBase$21 owner;
    private final FlowTrigger flowTrigger;
    /**
     * Owned by the flow that created this completion and written by the success body, so the flow
     * sees the new values once next() runs.
     */
    private final BlockScsiLunVO blockScsiLunVO;
}
