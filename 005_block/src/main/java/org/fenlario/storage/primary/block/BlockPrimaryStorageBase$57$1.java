/*
 * Completion for a LUN lookup that works on the handler's fields: on success it copies the found
 * id and name into handler.blockScsiLunVO and stores false under handler.imageCacheNotFoundToken.
 * On failure it stores true. Both paths call next(), and no advice is applied to either.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$57$1 extends ReturnValueCompletion<BlockScsiLunVO> {

    final Map data;
    final FlowTrigger trigger;
    final BlockPrimaryStorageBase$57 handler;

    BlockPrimaryStorageBase$57$1(BlockPrimaryStorageBase$57 handler, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.handler = handler;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        handler.blockScsiLunVO.setId(returnValue.getId());
        handler.blockScsiLunVO.setName(returnValue.getName());
        data.put(handler.imageCacheNotFoundToken, false);
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error code is dropped, so a failed lookup only sets the flag and the flow continues.
        data.put(handler.imageCacheNotFoundToken, true);
        trigger.next();
    }
}
