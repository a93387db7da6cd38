/*
 * Receives the Boolean answer to whether a SCSI LUN is mapped to a host, then moves a workflow on.
 * success applies the thread-context advice, then runs inside the async-backup advice, and after
 * that inside the single-call advice. It ends in success_aroundBody0, which records the answer in
 * slot 0 of the shared alreadyMapped array, logs it and calls trigger.next(). fail takes the same
 * advice path and ends in trigger.fail. The array is owned by whoever built the flow, so the write
 * is visible there.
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

class BlockPrimaryStorageFactory$21$1 extends ReturnValueCompletion<Boolean> {
    /**
     * backup and backups go to ReturnValueCompletion; in $21.run the backup is the WhileCompletion
     * and backups is an empty array. The thread-context advice is applied to the finished object.
     */
    BlockPrimaryStorageFactory$21$1(BlockPrimaryStorageFactory$21 outer, AsyncBackup backup, AsyncBackup[] backups, Boolean[] alreadyMapped, BlockScsiLunVO blockScsiLunVO, BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO, FlowTrigger trigger) {
        this.outer = outer;
        this.alreadyMapped = alreadyMapped;
        this.blockScsiLunVO = blockScsiLunVO;
        this.blockPrimaryStorageHostRefVO = blockPrimaryStorageHostRefVO;
        this.trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final BlockPrimaryStorageFactory$21 outer;
    /**
     * One-element array shared by reference; slot 0 receives the mapping result, true for mapped
     * and false for not mapped.
     */
    private final Boolean[] alreadyMapped;
    private final BlockScsiLunVO blockScsiLunVO;
    private final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
    private final FlowTrigger trigger;

    // the actual body runs inside the async-backup and single-call aspects
    @Override
    public void success(Boolean returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageFactory$21$1$AjcClosure3(new Object[]{this, returnValue}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageFactory$21$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(BlockPrimaryStorageFactory$21$1 ajc$this, Boolean returnValue) {
        // This value is stored before logging and before trigger.next(), so a later flow step that
        // reads alreadyMapped[0] sees the answer. A null returnValue is stored as well, but the
        // unboxing in the test below then throws NullPointerException and next is never reached.
        ajc$this.alreadyMapped[0] = returnValue;
        if (!returnValue) {
            BlockPrimaryStorageFactory.logger.debug(String.format("lun:%s is not mapped to the host:%s", ajc$this.blockScsiLunVO.getWwn(), ajc$this.blockPrimaryStorageHostRefVO.getHostUuid()));
        } else {
            BlockPrimaryStorageFactory.logger.debug(String.format("lun:%s has been mapped to the host:%s", ajc$this.blockScsiLunVO.getWwn(), ajc$this.blockPrimaryStorageHostRefVO.getHostUuid()));
        }
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(BlockPrimaryStorageFactory$21$1 ajc$this, Boolean returnValue) {
        // This is the second layer: a closure over ajc$this and returnValue is put under the
        // single-call advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageFactory$21$1$AjcClosure1(new Object[]{ajc$this, returnValue}));
    }

    static final void fail_aroundBody4(BlockPrimaryStorageFactory$21$1 ajc$this, ErrorCode errorCode) {
        // The error code goes to the flow unchanged, and alreadyMapped[0] is left as it was.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(BlockPrimaryStorageFactory$21$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageFactory$21$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
