/*
 * Completion that runs once the backend returns the LUN created from a snapshot. It copies the
 * LUN's path and sizes into the outer flow's reply, fills in a new BlockScsiLunVO record from it,
 * persists that record and advances the flow. A failure fails the flow with the given error.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$60$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final FlowTrigger val$trigger;
    final BlockPrimaryStorageBase$60 this$1;

    BlockPrimaryStorageBase$60$1(BlockPrimaryStorageBase$60 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
    }

    @Override
    public void success(BlockScsiLunVO blockScsiLunVO) {
        this.this$1.val$reply.setInstallPath(blockScsiLunVO.getInstallPath());
        this.this$1.val$reply.setSize(blockScsiLunVO.getSize());
        // Actual size is taken from the LUN's used size, while size is its full size.
        this.this$1.val$reply.setActualSize(blockScsiLunVO.getUsedSize());
        // A fresh UUID is generated for the record instead of being copied from the returned LUN;
        // only type, size, id and WWN are copied.
        this.this$1.val$newBlockScsiLunVO.setUuid(Platform.getUuid());
        this.this$1.val$newBlockScsiLunVO.setName(this.this$1.val$volumeName);
        this.this$1.val$newBlockScsiLunVO.setLunType(blockScsiLunVO.getLunType());
        this.this$1.val$newBlockScsiLunVO.setSize(blockScsiLunVO.getSize());
        this.this$1.val$newBlockScsiLunVO.setId(blockScsiLunVO.getId());
        this.this$1.val$newBlockScsiLunVO.setWwn(blockScsiLunVO.getWwn());
        BlockPrimaryStorageBase._access$8500(this.this$1.this$0).persist(this.this$1.val$newBlockScsiLunVO);
        // next runs after persist, so an exception from persist keeps the flow from advancing
        // here.
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
