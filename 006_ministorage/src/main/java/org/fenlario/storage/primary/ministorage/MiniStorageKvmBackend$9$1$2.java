/*
 * Flow step that downloads the volume's root image into the image cache on the message's host. It
 * runs only when the volume was found not to exist and its root image is still in the database.
 * run picks one connected backup storage that holds the image and finds the image's ref on it for
 * the source path. It then derives the primary-storage cache path from the backend and image uuids
 * and starts the download, and the nested completion advances or fails flowTrigger.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.image.ImageVO_;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.BackupStorageVO_;
import org.fenlario.header.volume.VolumeVO;

class MiniStorageKvmBackend$9$1$2 extends NoRollbackFlow {
    String __name__;
    final MiniStorageKvmBackend$9$1 this$2;
    private final VolumeVO volume;
    private final FlowTrigger trigger;
    private final RecoverVolumeSplitBrainMsg msg;

    MiniStorageKvmBackend$9$1$2(MiniStorageKvmBackend$9$1 outer, RecoverVolumeSplitBrainMsg msg, VolumeVO volume, FlowTrigger trigger) {
        super();
        this.this$2 = outer;
        this.volume = volume;
        this.trigger = trigger;
        this.msg = msg;
        __name__ = String.format("download-image-cache-for-volume-%s", msg.getVolumeUuid());
    }

    public boolean skip(Map data) {
        // All three conditions must hold for the step to run: volumeExists is false, the volume
        // has a root image uuid, and an ImageVO row with that uuid exists. A missing image
        // therefore skips the step instead of failing it.
        if (!this$2.volumeExists && volume.getRootImageUuid() != null && Q.New(ImageVO.class).eq(ImageVO_.uuid, volume.getRootImageUuid()).isExists()) {
            return false;
        }

        return true;
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        MiniStorageKvmBackend backend = MiniStorageKvmBackend$9._access$0(MiniStorageKvmBackend$9$1._access$0(this$2));
        ImageVO image = backend.dbf.findByUuid(volume.getRootImageUuid(), ImageVO.class);
        final MiniStorageKvmBackend.ImageCache cache = backend.new ImageCache();
        // The candidates are the backup storages listed in the image's refs, filtered to status
        // Connected; limit(1) keeps a single one, so with two connected candidates either may be
        // chosen.
        BackupStorageVO backupStorageVO = Q.New(BackupStorageVO.class).in(BackupStorageVO_.uuid, image.getBackupStorageRefs().stream().map(ImageBackupStorageRefVO::getBackupStorageUuid).collect(Collectors.toList())).eq(BackupStorageVO_.status, BackupStorageStatus.Connected).limit(1).find();
        // If no connected storage holds the image, the step fails with an operation error that
        // names both the image and the volume.
        if (backupStorageVO == null) {
            flowTrigger.fail(Platform.operr("no backup storage can get image[uuid:%s] of volume[uuid:%s]", volume.getRootImageUuid(), volume.getUuid()));
            return;
        }

        cache.backupStorage = BackupStorageInventory.valueOf(backupStorageVO);
        // The refs are searched again to get the install path on the chosen storage.
        Optional<ImageBackupStorageRefVO> optional = image.getBackupStorageRefs().stream().filter((ref) -> ref.getBackupStorageUuid().equals(cache.backupStorage.getUuid())).findFirst();
        if (!optional.isPresent()) {
            trigger.fail(Platform.operr("image[uuid: %s] has no image ref with backup storage[uuid: %s]", image.getUuid(), cache.backupStorage.getUuid()));
            return;
        }

        cache.backupStorageInstallPath = optional.get().getInstallPath();
        // The cache path uses the image uuid where a volume uuid would go, so it depends on the
        // image, not on this volume.
        cache.primaryStorageInstallPath = backend.pathManager.makeVolumeInstallPath(backend.self.getUuid(), image.getUuid());
        cache.image = ImageInventory.valueOf(image);
        // The download goes to the host named in the message, not to anotherHost.
        cache.hostUuid = msg.getHostUuid();
        // flowTrigger is given both as the backup and as the trigger the completion drives.
        cache.download(new MiniStorageKvmBackend$9$1$2$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }

}
