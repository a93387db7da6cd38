/*
 * Flow step that creates a new LUN from a template LUN through the block backend, and on rollback
 * deletes the LUN recorded in the flow data. run passes a BlockPrimaryStorageBase$12$1 completion
 * to createLunFromTemplate. rollback reads the BlockScsiLunVO stored under Params.BlockScsiLun and
 * calls deleteLun only when that record has a usable id.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;

class BlockPrimaryStorageBase$12 implements Flow {
    private final String newVolumeName;
    private final BlockPrimaryStorageDeviceBackend backend;
    private final BlockScsiLunVO blockScsiLunVO;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;
    final BlockPrimaryStorageBase primaryStorage;
    private final String volumeUuid;

    BlockPrimaryStorageBase$12(final BlockPrimaryStorageBase primaryStorage, final BlockPrimaryStorageDeviceBackend backend, final BlockScsiLunVO blockScsiLunVO, final String newVolumeName, final CreateTemplateFromVolumeOnPrimaryStorageMsg msg, final String volumeUuid) {
        this.primaryStorage = primaryStorage;
        this.backend = backend;
        this.blockScsiLunVO = blockScsiLunVO;
        this.newVolumeName = newVolumeName;
        this.msg = msg;
        this.volumeUuid = volumeUuid;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        // The provisioning strategy is looked up on each call from the message's primary storage
        // uuid, so it follows the current setting for that storage.
        this.backend.createLunFromTemplate(this.blockScsiLunVO, this.newVolumeName, this.primaryStorage.blockPrimaryStorageFactory.getVolumeProvisioningStrategy(this.msg.getPrimaryStorageUuid()), new BlockPrimaryStorageBase$12$1(this, trigger, new AsyncBackup[0], this.newVolumeName, this.volumeUuid, data, trigger));
    }

    @Override
    public void rollback(final FlowRollback trigger, final Map data) {
        // The cast expects the entry under Params.BlockScsiLun to be a BlockScsiLunVO record.
        final BlockScsiLunVO newBlockScsiLunVO = (BlockScsiLunVO)data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // A null or zero id is taken to mean there is no backend LUN to remove, so rollback passes
        // straight on without a backend call.
        if (newBlockScsiLunVO.getId() == null || newBlockScsiLunVO.getId().equals(0)) {
            trigger.rollback();
            return;
        }
        // Deletion is asynchronous; $12$2 resumes the rollback chain from the backend's callback.
        this.backend.deleteLun(newBlockScsiLunVO.getId(), new BlockPrimaryStorageBase$12$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
