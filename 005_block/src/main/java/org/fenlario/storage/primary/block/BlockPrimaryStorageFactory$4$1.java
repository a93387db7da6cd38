/*
 * Completion for a backend call returning a LUN. On success it stores a fresh copy of the LUN's
 * id, wwn, type and name in the flow data under the BlockScsiLun key and advances the flow. On
 * failure it fails the flow with the same error.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$4$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final Map data;
    final FlowTrigger trigger;
    final BlockPrimaryStorageFactory$4 handler;

    BlockPrimaryStorageFactory$4$1(BlockPrimaryStorageFactory$4 handler, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Map data, FlowTrigger flowTrigger) {
        this.handler = handler;
        this.data = data;
        this.trigger = flowTrigger;
        super(asyncBackup, asyncBackupArr);
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        // A new object is built instead of storing returnValue, so only these four fields are
        // carried into the flow data.
        BlockScsiLunVO isoLun = new BlockScsiLunVO();
        isoLun.setId(returnValue.getId());
        isoLun.setWwn(returnValue.getWwn());
        isoLun.setLunType(returnValue.getLunType());
        isoLun.setName(returnValue.getName());
        // The entry is in place before next runs, so the following step can read it from the same
        // map.
        this.data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, isoLun);
        this.trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
