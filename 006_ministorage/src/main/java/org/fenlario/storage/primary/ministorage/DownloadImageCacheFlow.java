/*
 * Workflow step that makes sure a volume's root image is cached on primary storage when the bits
 * check did not find the volume there. skip reads the volumeExists flag set by the check. run then
 * picks a connected backup storage that holds the image. It fills an ImageCache with source path,
 * target path, image and host, and starts the download, whose completion advances or fails the
 * flow.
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
import org.fenlario.header.storage.backup.BackupStorageAO_;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeVO;

class DownloadImageCacheFlow extends NoRollbackFlow {
    String __name__;

    final RecoverVolumeSplitBrainShareFlow parent;
    private final VolumeVO volume;
    private final FlowTrigger trigger;
    private final RecoverVolumeSplitBrainMsg msg;

    DownloadImageCacheFlow(RecoverVolumeSplitBrainShareFlow parent, RecoverVolumeSplitBrainMsg msg, VolumeVO volume, FlowTrigger trigger) {
        this.parent = parent;
        this.msg = msg;
        this.volume = volume;
        this.trigger = trigger;
        __name__ = String.format("download-image-cache-for-volume-%s", msg.getVolumeUuid());
    }

    @Override
    public boolean skip(Map data) {
        // Skips when the volume already exists, has no root image, or the image row is gone; a
        // volume whose rootImageUuid is null is skipped without a database query because ||
        // short-circuits.
        return parent.volumeExists || volume.getRootImageUuid() == null ||
                !Q.New(ImageVO.class).eq(ResourceVO_.uuid, volume.getRootImageUuid()).isExists();
    }

    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        ImageVO ivo = (ImageVO) parent.this$1.this$0.dbf.findByUuid(volume.getRootImageUuid(), ImageVO.class);
        MiniStorageKvmBackend.ImageCache cache = parent.this$1.this$0.new ImageCache();
        // Only backup storages referenced by the image and in Connected status qualify, and
        // limit(1) keeps one of them, so with several candidates the query decides which.
        BackupStorageVO bsVO = Q.New(BackupStorageVO.class)
                .in(ResourceVO_.uuid, ivo.getBackupStorageRefs().stream().map(ImageBackupStorageRefVO::getBackupStorageUuid)
                        .collect(Collectors.toList()))
                .eq(BackupStorageAO_.status, BackupStorageStatus.Connected)
                .limit(1).find();

        // Without a reachable backup storage there is no source for the image, so the step fails
        // with both UUIDs in the message.
        if (bsVO == null) {
            flowTrigger.fail(Platform.operr("no backup storage can get image[uuid:%s] of volume[uuid:%s]", volume.getRootImageUuid(), volume.getUuid()));
            return;
        }
        cache.backupStorage = BackupStorageInventory.valueOf(bsVO);

        // The query returns only the storage row, so the image's ref to that storage is searched
        // again to recover the install path on it.
        Optional<ImageBackupStorageRefVO> foundRef = ivo.getBackupStorageRefs().stream().filter(ref -> ref.getBackupStorageUuid().equals(cache.backupStorage.getUuid())).findFirst();
        if (!foundRef.isPresent()) {
            trigger.fail(Platform.operr("image[uuid: %s] has no image ref with backup storage[uuid: %s]", ivo.getUuid(), cache.backupStorage.getUuid()));
            return;
        }

        cache.backupStorageInstallPath = foundRef.get().getInstallPath();
        // The cache target uses the same path helper as volumes, keyed by the image UUID instead
        // of a volume UUID.
        cache.primaryStorageInstallPath = parent.this$1.this$0.pathManager.makeVolumeInstallPath(parent.this$1.this$0.self.getUuid(), ivo.getUuid());
        cache.image = ImageInventory.valueOf(ivo);
        cache.hostUuid = msg.getHostUuid();
        // The run trigger is given both as the async backup and as the trigger the completion
        // advances or fails.
        cache.download(new DownloadImageCacheCompletion(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
