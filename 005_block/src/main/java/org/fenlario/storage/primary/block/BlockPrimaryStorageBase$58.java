/*
 * Flow step that creates a new LUN from a snapshot LUN through the device backend, and undoes it
 * on rollback. run asks the backend for the LUN under the given name, using the provisioning
 * strategy of the message's primary storage. Its completion fills the reply, persists
 * newBlockScsiLunVO and advances the flow. rollback reads the id that completion stored. With no
 * id it only continues rollback. Otherwise it removes the record, deletes the LUN, and continues
 * rollback once the delete finishes, whatever its outcome.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

class BlockPrimaryStorageBase$58 implements Flow {
    final BlockPrimaryStorageBase storage;
    private final /* synthetic */ BlockPrimaryStorageDeviceBackend backend;
    private final /* synthetic */ BlockScsiLunVO blockScsiLunVO;
    private final /* synthetic */ String volumeName;
    private final /* synthetic */ CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg msg;
    private final /* synthetic */ CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply reply;
    /**
     * Filled in and persisted by the success callback. Its id is the only signal rollback uses to
     * decide whether anything was created.
     */
    private final /* synthetic */ BlockScsiLunVO newBlockScsiLunVO;

    BlockPrimaryStorageBase$58(BlockPrimaryStorageBase blockPrimaryStorageBase, BlockPrimaryStorageDeviceBackend blockPrimaryStorageDeviceBackend, BlockScsiLunVO blockScsiLunVO, String volumeName, CreateVolumeFromVolumeSnapshotOnPrimaryStorageMsg createVolumeFromVolumeSnapshotOnPrimaryStorageMsg, CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply createVolumeFromVolumeSnapshotOnPrimaryStorageReply, BlockScsiLunVO newBlockScsiLunVO) {
        this.storage = blockPrimaryStorageBase;
        this.backend = blockPrimaryStorageDeviceBackend;
        this.blockScsiLunVO = blockScsiLunVO;
        this.volumeName = volumeName;
        this.msg = createVolumeFromVolumeSnapshotOnPrimaryStorageMsg;
        this.reply = createVolumeFromVolumeSnapshotOnPrimaryStorageReply;
        this.newBlockScsiLunVO = newBlockScsiLunVO;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice, as the completion's async backup and as the trigger it
        // advances or fails. An empty array means there are no further backups.
        this.backend.createLunFromSnapshot(this.blockScsiLunVO, this.volumeName, this.storage.blockPrimaryStorageFactory.getVolumeProvisioningStrategy(this.msg.getPrimaryStorageUuid()), new BlockPrimaryStorageBase$58$1(this, trigger, new AsyncBackup[0], this.reply, this.newBlockScsiLunVO, this.volumeName, trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // A null id, or the value 0, is treated as no LUN having been created, so there is nothing
        // to remove or delete.
        if (this.newBlockScsiLunVO.getId() == null || this.newBlockScsiLunVO.getId().equals(Integer.valueOf(0))) {
            trigger.rollback();
            return;
        }
        // The database record is removed before the backend delete starts. It stays removed even
        // if that delete later fails.
        this.storage.dbf.remove(this.newBlockScsiLunVO);
        this.backend.deleteLun(this.newBlockScsiLunVO.getId(), new BlockPrimaryStorageBase$58$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
