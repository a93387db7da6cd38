/*
 * A completion for a LUN rename that only logs the outcome. success applies the thread-context
 * advice, then runs inside the async-backup advice with $25$AjcClosure3, which calls
 * success_aroundBody2. That step puts $25$AjcClosure1 under the single-call advice, whose body is
 * success_aroundBody0. fail follows the same two layers through AjcClosure7, fail_aroundBody6,
 * AjcClosure5 and fail_aroundBody4. Neither path calls any other completion or flow, so a failed
 * rename is logged at debug level and not passed on.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;

class BlockPrimaryStorageFactory$25 extends org.fenlario.header.core.Completion {
    BlockPrimaryStorageFactory$25(BlockPrimaryStorageFactory factory, AsyncBackup backup, AsyncBackup[] backups, org.fenlario.storage.primary.block.BlockScsiLunVO blockScsiLunVO) {
        this.factory = factory;
        this.blockScsiLunVO = blockScsiLunVO;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    final org.fenlario.storage.primary.block.BlockPrimaryStorageFactory factory;
    /**
     * This object is read only for its name in the log lines. The name is read when the callback
     * runs, so the log shows whatever the object holds at that moment.
     */
    private final org.fenlario.storage.primary.block.BlockScsiLunVO blockScsiLunVO;
    
    // the actual body runs inside the async-backup and single-call aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageFactory$25$AjcClosure3(new Object[]{this}));
    }
    
    @Override
    public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageFactory$25$AjcClosure7(new Object[]{this, errorCode}));
    }
    
    static final void success_aroundBody0(BlockPrimaryStorageFactory$25 ajc$this) {
        // With a name of lun-a, the message reads: successfully update lun name to:lun-a.
        BlockPrimaryStorageFactory.logger.debug(String.format("successfully update lun name to:%s", ajc$this.blockScsiLunVO.getName()));
    }
    
    static final void success_aroundBody2(BlockPrimaryStorageFactory$25 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new BlockPrimaryStorageFactory$25$AjcClosure1(new Object[]{ajc$this}));
    }
    
    static final void fail_aroundBody4(BlockPrimaryStorageFactory$25 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
        // %n inserts the platform line separator, so the readable error details start on their own
        // line under the name.
        BlockPrimaryStorageFactory.logger.debug(String.format("fail to update lun name to:%s :%n%s", ajc$this.blockScsiLunVO.getName(), errorCode.getReadableDetails()));
    }
    
    static final void fail_aroundBody6(BlockPrimaryStorageFactory$25 ajc$this, org.fenlario.header.errorcode.ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new BlockPrimaryStorageFactory$25$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
