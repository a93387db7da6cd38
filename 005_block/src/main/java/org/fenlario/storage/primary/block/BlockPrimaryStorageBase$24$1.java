/*
 * Completion for a call that returns a BlockScsiLunVO: on success it copies id, wwn and size into
 * the flow's own blockScsiLunVO and advances the flow; on failure it fails the flow with the same
 * error code.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$24$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final BlockPrimaryStorageBase$24 flow;

    BlockPrimaryStorageBase$24$1(BlockPrimaryStorageBase$24 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.flow = flow;
        this.flowTrigger = flowTrigger;
    }
    final FlowTrigger flowTrigger;

    @Override
    public void success(BlockScsiLunVO returnValue) {
        // Fields are copied before next() so the following steps read the updated VO; no other
        // field of the returned VO is taken.
        this.flow.blockScsiLunVO.setId(returnValue.getId());
        this.flow.blockScsiLunVO.setWwn(returnValue.getWwn());
        this.flow.blockScsiLunVO.setSize(returnValue.getSize());
        this.flowTrigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.flowTrigger.fail(errorCode);
    }
}
