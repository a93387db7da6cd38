/*
 * Completion for creating the heartbeat LUN. On success it copies wwn, type and id into the done
 * handler's heartbeat record and into the database row with that name, then advances the flow. An
 * already created LUN also advances the flow, and any other error fails it.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$40$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final FlowTrigger trigger;
    final BlockPrimaryStorageFactory$40 handler;

    BlockPrimaryStorageFactory$40$1(BlockPrimaryStorageFactory$40 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        this.handler = handler;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        // Writes into the record owned by the done handler, which later passes this same object to
        // its result completion.
        this.handler.heartbeatLunVO.setWwn(returnValue.getWwn());
        this.handler.heartbeatLunVO.setLunType(returnValue.getLunType());
        this.handler.heartbeatLunVO.setId(returnValue.getId());
        // The row is matched by name, since id is among the columns being replaced.
        SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.name, this.handler.heartbeatLunVO.getName()).set(BlockScsiLunVO_.wwn, returnValue.getWwn()).set(BlockScsiLunVO_.id, returnValue.getId()).set(BlockScsiLunVO_.lunType, returnValue.getLunType()).update();
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // LUN_HAS_BEEN_CREATED lets the flow go on with the record left as it was; other errors
        // end it.
        if (errorCode.isError(LunErrors.LUN_HAS_BEEN_CREATED)) {
            this.trigger.next();
        } else {
            this.trigger.fail(errorCode);
        }
    }
}
