package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

/**
 * The KVM backend of a shared-block group whose hosts work with image-store backup storage.
 */
public class SharedBlockImageStoreKvmBackend extends SharedBlockKvmBackend {
    public SharedBlockImageStoreKvmBackend(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    BackupStorageSharedBlockKvmDownloader getBackupStorageKvmDownloader(String backupStorageUuid) {
        return new ImageStoreBackupStorageKvmDownloader(getSelfInventory(), backupStorageUuid);
    }

    @Override
    BackupStorageSharedBlockKvmUploader getBackupStorageKvmUploader(String backupStorageUuid) {
        return ImageStoreBackupStorageKvmUploader.createUploader(getSelfInventory(), backupStorageUuid);
    }

    /** Grows the volume's logical volume to the asked size on a connected host of the group. */
    @Override
    void handle(ResizeVolumeOnPrimaryStorageMsg msg) {
        ResizeVolumeOnPrimaryStorageReply reply = new ResizeVolumeOnPrimaryStorageReply();
        VolumeInventory volume = msg.getVolume();
        SharedBlockKvmCommands.ResizeVolumeCmd cmd = new SharedBlockKvmCommands.ResizeVolumeCmd();
        cmd.installPath = volume.getInstallPath();
        cmd.live = false;
        cmd.size = msg.getSize();
        cmd.vgUuid = self.getUuid();
        cmd.volumeUuid = volume.getUuid();
        new KvmAgentCommandDispatcher(self.getUuid()).go("/sharedblock/volume/resize", cmd, SharedBlockKvmCommands.ResizeVolumeRsp.class,
                new SharedBlockImageStoreKvmBackend$2(this, msg, new AsyncBackup[0], volume, reply, msg));
    }
}
