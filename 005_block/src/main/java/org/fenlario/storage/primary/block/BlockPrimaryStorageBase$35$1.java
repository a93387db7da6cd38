/*
 * Completion for a resize call, with no aspect wrapping. On success it writes the outer object's
 * blockScsiLunVO through the base's database facade and then advances the flow. On failure it
 * passes the error to the flow trigger.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$35$1 extends ReturnValueCompletion<BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp> {
    final FlowTrigger flowTrigger;
    final BlockPrimaryStorageBase$35 outer;

    BlockPrimaryStorageBase$35$1(BlockPrimaryStorageBase$35 outer, AsyncBackup backup, AsyncBackup[] backups,
            FlowTrigger flowTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.flowTrigger = flowTrigger;
    }

    @Override
    public void success(BlockPrimaryStorageKvmCommandDispatcher.ResizeVolumeRsp returnValue) {
        // The update is called before next, so the following step starts only after this write
        // call returns.
        outer.base.dbf.update(outer.blockScsiLunVO);
        flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        flowTrigger.fail(errorCode);
    }
}
