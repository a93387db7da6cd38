/*
 * Flow step that uploads the LUN's bits to backup storage while a template is created from a
 * volume snapshot. run first asks the backup storage service for an install path with a blocking
 * bus call. It then starts an asynchronous upload from the host, and that upload's completion
 * fills the ParamOut taken from the flow data map. rollback reads the same ParamOut: it sends a
 * delete to backup storage only when an install path was recorded, then always continues the
 * rollback chain.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathMsg;
import org.fenlario.header.storage.backup.BackupStorageAskInstallPathReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.snapshot.CreateTemplateFromVolumeSnapshotExtensionPoint;

class BlockPrimaryStorageFactory$31 implements Flow {
        String  __name__ = "upload-to-backup-storage";
        final BlockPrimaryStorageFactory factory;
        private final PrimaryStorageVO ps;
        private final CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn;
        private final BlockScsiLunVO newBlockScsiLunVO;
        private final String finalHostUuid;

        BlockPrimaryStorageFactory$31(BlockPrimaryStorageFactory factory, PrimaryStorageVO ps,
                CreateTemplateFromVolumeSnapshotExtensionPoint.ParamIn paramIn, BlockScsiLunVO newBlockScsiLunVO, String finalHostUuid) {
            this.factory = factory;
            this.ps = ps;
            this.paramIn = paramIn;
            this.newBlockScsiLunVO = newBlockScsiLunVO;
            this.finalHostUuid = finalHostUuid;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // ParamOut is keyed by its class in the shared data map; the same object goes to the
            // completion and is read again by rollback.
            CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out = (CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut) data.get(CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut.class);
            BackupStorageAskInstallPathMsg msg = new BackupStorageAskInstallPathMsg();
            ImageStoreBackupStorageBlockKvmUploader uploader = new ImageStoreBackupStorageBlockKvmUploader(PrimaryStorageInventory.valueOf(ps),
                    paramIn.getBackupStorageUuid());

            msg.setImageUuid(paramIn.getImage().getUuid());
            msg.setBackupStorageUuid(paramIn.getBackupStorageUuid());
            msg.setImageMediaType(paramIn.getImage().getMediaType());
            // Routes the request to the backup storage service instance chosen by the backup
            // storage uuid.
            factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.backup", paramIn.getBackupStorageUuid());
            // call blocks this thread until the reply arrives, so the target path is known before
            // the upload starts.
            MessageReply ar = factory.bus.call(msg);
            if (!ar.isSuccess()) {
                trigger.fail(ar.getError());
                return;
            }

            // Reached only on success; the path asked for here is the upload target, while
            // ParamOut later receives the path the upload reports back.
            final String bsInstallPath = ((BackupStorageAskInstallPathReply) ar).getInstallPath();
            uploader.uploadBits(paramIn.getImage().getUuid(), bsInstallPath,
                    newBlockScsiLunVO.getInstallPath(), finalHostUuid,
                    new BlockPrimaryStorageFactory$31$1(this, trigger, new AsyncBackup[0], out, newBlockScsiLunVO, trigger));
        }

        @Override
        public void rollback(FlowRollback trigger, Map data) {
            CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut out = (CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut) data.get(CreateTemplateFromVolumeSnapshotExtensionPoint.ParamOut.class);
            // A null path means no successful upload was recorded, so nothing is deleted.
            if (out.getBackupStorageInstallPath() != null) {
                DeleteBitsOnBackupStorageMsg msg = new DeleteBitsOnBackupStorageMsg();
                msg.setInstallPath(out.getBackupStorageInstallPath());
                msg.setBackupStorageUuid(paramIn.getBackupStorageUuid());
                factory.bus.makeTargetServiceIdByResourceUuid(msg, "storage.backup", paramIn.getBackupStorageUuid());
                // send does not wait for a reply, so rollback carries on without knowing whether
                // the delete worked.
                factory.bus.send(msg);
            }
            trigger.rollback();
        }
    }
