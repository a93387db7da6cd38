/*
 * Non-rollback step that uploads a LUN's data to backup storage. It first sends the backup storage
 * a request for an install path for the image and fails the flow if that reply is unsuccessful.
 * Next it reads the host ref and the LUN record from the flow data. The backup storage's KVM
 * uploader then sends the LUN's install path from that host, and $14$1 finishes the step.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

class BlockPrimaryStorageBase$14 extends NoRollbackFlow {
    String __name__ = "upload-volume-to-bs";
    final BlockPrimaryStorageBase primaryStorage;
    private final CreateTemplateFromVolumeOnPrimaryStorageReply reply;
    private final CreateTemplateFromVolumeOnPrimaryStorageMsg msg;

    BlockPrimaryStorageBase$14(BlockPrimaryStorageBase primaryStorage, CreateTemplateFromVolumeOnPrimaryStorageMsg msg, CreateTemplateFromVolumeOnPrimaryStorageReply reply) {
        this.primaryStorage = primaryStorage;
        this.msg = msg;
        this.reply = reply;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        final BackupStorageAskInstallPathMsg bmsg = new BackupStorageAskInstallPathMsg();
        bmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        bmsg.setImageMediaType(msg.getImageInventory().getMediaType());
        bmsg.setImageUuid(msg.getImageInventory().getUuid());
        // Routes the request to the backup storage service instance that owns this backup storage
        // uuid.
        primaryStorage.bus.makeTargetServiceIdByResourceUuid(bmsg, "storage.backup", msg.getBackupStorageUuid());
        // call returns the reply directly, so its outcome is checked here rather than in a
        // callback.
        MessageReply br = primaryStorage.bus.call(bmsg);
        if (!br.isSuccess()) {
            trigger.fail(br.getError());
            return;
        }

        // Both entries come from earlier steps: the host ref that $13 stores under
        // BlockPrimaryStorageHostRef and the LUN record under BlockScsiLun.
        final BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO = (BlockPrimaryStorageHostRefVO)data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef);

        final BackupStorageBlockKvmUploader uploader = primaryStorage.getBackupStorageKvmUploader(msg.getBackupStorageUuid());
        final BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO)data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // The LUN's own install path is the upload source, read from the host chosen by $13.
        uploader.uploadBits(msg.getImageInventory().getUuid(), msg.getBackupStorageUuid(), blockScsiLunVO.getInstallPath(), blockPrimaryStorageHostRefVO.getHostUuid(), new BlockPrimaryStorageBase$14$1(this, trigger, new AsyncBackup[0], reply, trigger));
    }
}
