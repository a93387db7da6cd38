/*
 * Completion for a backend call returning the heartbeat LUN. On success it copies wwn, target, LUN
 * map id and id into the handler's record and updates the row with that name. It then sets the
 * already-created flag and advances the flow. A failure also advances the flow, without touching
 * the record or the flag.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$41$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final FlowTrigger trigger;
    final BlockPrimaryStorageFactory$41 handler;

    BlockPrimaryStorageFactory$41$1(BlockPrimaryStorageFactory$41 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, FlowTrigger flowTrigger) {
        this.handler = handler;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        this.handler.heartbeatLunVO.setWwn(returnValue.getWwn());
        this.handler.heartbeatLunVO.setTarget(returnValue.getTarget());
        // The LUN map id is set on the record only; the row update below writes wwn, target and
        // id.
        this.handler.heartbeatLunVO.setLunMapId(returnValue.getLunMapId());
        this.handler.heartbeatLunVO.setId(returnValue.getId());
        // The row is matched by name, since id is one of the columns being replaced.
        SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.name, this.handler.heartbeatLunVO.getName()).set(BlockScsiLunVO_.wwn, returnValue.getWwn()).set(BlockScsiLunVO_.target, returnValue.getTarget()).set(BlockScsiLunVO_.id, returnValue.getId()).update();
        // Slot 0 of the shared array becomes true, so any code reading that same array sees the
        // LUN as present.
        this.handler.heartbeatLunAlreadyCreated[0] = true;
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is dropped: the flow continues with the record and the flag unchanged.
        this.trigger.next();
    }
}
