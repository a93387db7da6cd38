/*
 * Handles the result of a LUN lookup inside a workflow step. A found LUN is stored in the shared
 * data map under the BlockScsiLun key before the flow advances.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LunLookupCompletion extends ReturnValueCompletion<BlockScsiLunVO> {
    final FlowErrorCompletionHandler handler;
    final Map data;
    final FlowTrigger trigger;

    LunLookupCompletion(FlowErrorCompletionHandler handler, AsyncBackup backup, AsyncBackup[] backups, Map data,
            FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, returnValue);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // A missing LUN does not fail the flow: skipNextFlows is set to true in the same data map
        // and the flow still advances. Every other error code goes to trigger.fail.
        if (errorCode.isError(LunErrors.LUN_CAN_NOT_BE_FOUND)) {
            data.put("skipNextFlows", true);
            trigger.next();
        } else {
            trigger.fail(errorCode);
        }
    }
}
