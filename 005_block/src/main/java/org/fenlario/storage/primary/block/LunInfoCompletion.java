/*
 * Completion for a backend LUN lookup: on success it copies id, WWN, LUN type and name from the
 * returned LUN onto the caller-supplied isoLun, stores it in the flow data and advances the
 * trigger; on failure it fails the trigger with the same error code.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class LunInfoCompletion extends ReturnValueCompletion<BlockScsiLunVO> {
    private final BlockScsiLunVO isoLun;
    private final Map data;
    private final FlowTrigger trigger;

    LunInfoCompletion(final AsyncBackup backup, final AsyncBackup[] backups, final BlockScsiLunVO isoLun, final Map data, final FlowTrigger trigger) {
        super(backup, backups);
        this.isoLun = isoLun;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void success(final BlockScsiLunVO returnValue) {
        // isoLun is updated in place, so any holder of that object sees the backend values.
        isoLun.setId(returnValue.getId());
        isoLun.setWwn(returnValue.getWwn());
        isoLun.setLunType(returnValue.getLunType());
        isoLun.setName(returnValue.getName());

        data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, isoLun);
        trigger.next();
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
