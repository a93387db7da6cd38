/*
 * A workflow step with no rollback that copies a block SCSI LUN's data from its install path to
 * the backup storage named in a commit-volume-as-image message. run takes the host reference and
 * the LUN record from the shared flow data map. It asks the base for the uploader of the target
 * backup storage and starts the upload with a callback built from this step, the trigger and the
 * reply, so the flow moves on only when that callback fires.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageReply;
import org.fenlario.utils.gson.JSONObjectUtil;

class BlockPrimaryStorageBase$62 extends NoRollbackFlow {

    /**
     * The step's display name, set once in the constructor.
     */
    String __name__;

final  BlockPrimaryStorageBase base;

	 BlockPrimaryStorageBase$62(BlockPrimaryStorageBase base, BlockScsiLunVO vo, CommitVolumeAsImageOnPrimaryStorageMsg msg, CommitVolumeAsImageOnPrimaryStorageReply reply) {
		this.base = base;
		this.msg = msg;
		this.reply = reply;
        // The name is built from the JSON form of the LUN passed to the constructor, while run
        // uses the LUN record found in the data map.
        __name__ = String.format("upload template volume:%s to backup storage", JSONObjectUtil.toJsonString(vo));
    }

    private final CommitVolumeAsImageOnPrimaryStorageMsg msg;
    private final CommitVolumeAsImageOnPrimaryStorageReply reply;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Both casts rely on earlier steps having stored these keys; a missing entry yields null,
        // and the dereferences below then throw NullPointerException.
        BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO = (BlockPrimaryStorageHostRefVO) data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef);
        BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        BackupStorageBlockKvmUploader uploader =  base.getBackupStorageKvmUploader(msg.getBackupStorageUuid());
        // run returns without calling the trigger, so the flow advances or fails only through the
        // callback given here.
        uploader.uploadBits(msg.getImageUuid(), msg.getBackupStorageUuid(), blockScsiLunVO.getInstallPath(),
                blockPrimaryStorageHostRefVO.getHostUuid(), new BlockPrimaryStorageBase$62$1(this, trigger, new AsyncBackup[0], reply, trigger));
    }

};
