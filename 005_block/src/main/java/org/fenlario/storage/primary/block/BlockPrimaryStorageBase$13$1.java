/*
 * Completion for a LUN clone. On success it builds a new BlockScsiLunVO from the returned LUN's
 * size, type, id and WWN. The record takes the flow's newVolumeName and a fresh platform uuid. It
 * is stored in the flow data and persisted, and then the flow moves on. On failure the flow fails
 * with the same error.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$13$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    private final FlowTrigger trigger;
    private final Map data;
    final BlockPrimaryStorageBase$13 flow;

    BlockPrimaryStorageBase$13$1(BlockPrimaryStorageBase$13 flow, AsyncBackup backup, AsyncBackup[] backups, Map data, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.data = data;
        this.trigger = trigger;
    }

    @Override
    public void success(BlockScsiLunVO returnValue) {
        // A fresh record is persisted, not the returned object, so only the copied fields plus
        // name and uuid carry over.
        final BlockScsiLunVO newBlockScsiLunVO = new BlockScsiLunVO();
        newBlockScsiLunVO.setSize(returnValue.getSize());
        newBlockScsiLunVO.setLunType(returnValue.getLunType());
        newBlockScsiLunVO.setId(returnValue.getId());
        newBlockScsiLunVO.setWwn(returnValue.getWwn());
        newBlockScsiLunVO.setName(BlockPrimaryStorageBase$13$1.this.flow.newVolumeName);
        newBlockScsiLunVO.setUuid(Platform.getUuid());
        BlockPrimaryStorageBase.logger.debug(String.format("successfully clone volume:%s", BlockPrimaryStorageBase$13$1.this.flow.volumeUuid));
        // The record goes into the flow data under the same key that $12's rollback reads to find
        // the LUN id to delete.
        BlockPrimaryStorageBase$13$1.this.data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, newBlockScsiLunVO);
        BlockPrimaryStorageBase.getDao(BlockPrimaryStorageBase$13$1.this.flow.primaryStorage).persist(newBlockScsiLunVO);
        // next() comes after persist, so an exception from persist stops the flow from advancing.
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
