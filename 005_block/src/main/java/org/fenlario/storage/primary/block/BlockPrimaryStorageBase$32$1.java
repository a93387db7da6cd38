/*
 * Result callback for a LUN query on a reverted volume. On success it copies the returned size and
 * the volume's install path into the reply. It then writes the new size and used size to the
 * BlockScsiLunVO row keyed by the volume uuid, and advances the flow. On failure it sets the error
 * on the reply and fails the flow with the same code.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$32$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageBase$32 this$1;
    final FlowTrigger val$trigger;

    BlockPrimaryStorageBase$32$1(BlockPrimaryStorageBase$32 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    public void success(BlockScsiLunVO returnValue) {
        this.this$1.val$reply.setSize(returnValue.getSize());
        // The reply reports the volume's current install path as its new path.
        this.this$1.val$reply.setNewVolumeInstallPath(this.this$1.val$msg.getVolume().getInstallPath());
        // The row is matched by the volume uuid and both size columns are set in one update,
        // before next is called.
        SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, this.this$1.val$msg.getVolume().getUuid()).set(BlockScsiLunVO_.size, returnValue.getSize()).set(BlockScsiLunVO_.usedSize, returnValue.getUsedSize()).update();
        this.val$trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        // The error goes on the reply before the trigger fails, so an error handler that sends
        // this reply carries it.
        this.this$1.val$reply.setError(errorCode);
        this.val$trigger.fail(errorCode);
    }
}
