/*
 * Completion that refreshes the outer flow's BlockScsiLunVO from a returned lun. Target, lunMapId
 * and wwn are copied in memory, lunMapId and target are written to the database rows matched by
 * volume uuid, and the VO is stored in outData before the flow advances. Failure fails the flow
 * with the same error.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MapLunToHostFlow$5$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final MapLunToHostFlow$5 this$1;
    final FlowTrigger val$trigger;

    MapLunToHostFlow$5$1(MapLunToHostFlow$5 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$trigger = flowTrigger;
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        this.this$1.this$0.blockScsiLunVO.setTarget(returnValue.getTarget());
        this.this$1.this$0.blockScsiLunVO.setLunMapId(returnValue.getLunMapId());
        this.this$1.this$0.blockScsiLunVO.setWwn(returnValue.getWwn());
        // wwn stays in memory only; the update sets just lunMapId and target, on every row with
        // this volume uuid.
        SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, this.this$1.this$0.blockScsiLunVO.getVolumeUuid()).set(BlockScsiLunVO_.lunMapId, returnValue.getLunMapId()).set(BlockScsiLunVO_.target, returnValue.getTarget()).update();
        this.this$1.val$outData.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, this.this$1.this$0.blockScsiLunVO);
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
