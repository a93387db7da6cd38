/*
 * Completion of the create-lun-map step. On success it copies target, lun map id and WWN from the
 * LUN the backend returns onto the enclosing flow's blockScsiLunVO. It then puts that same object
 * into the flow data under Params.BlockScsiLun, so later flows read the updated LUN, and advances
 * the trigger. On failure it fails the trigger with the same error.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/** Completion of create-lun-map: the LUN takes the map's id, target and WWN, then the chain goes on. */
class MapLunToHostFlow$2$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final MapLunToHostFlow$2 this$1;
    private final Map val$outData;
    private final FlowTrigger val$trigger;

    MapLunToHostFlow$2$1(MapLunToHostFlow$2 outer, AsyncBackup backup, AsyncBackup[] backups, final Map outData, final FlowTrigger flowTrigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$outData = outData;
        this.val$trigger = flowTrigger;
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        // Only these three fields are copied; id, name, size and every other field of
        // blockScsiLunVO keep their values.
        this.this$1.this$0.blockScsiLunVO.setTarget(returnValue.getTarget());
        this.this$1.this$0.blockScsiLunVO.setLunMapId(returnValue.getLunMapId());
        this.this$1.this$0.blockScsiLunVO.setWwn(returnValue.getWwn());
        this.val$outData.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, this.this$1.this$0.blockScsiLunVO);
        this.val$trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
