/*
 * First step of the second shared flow. It makes sure the template is in the primary storage cache
 * on the given host. skip checks the database and the caller's cache path. When none of these
 * shows a cache, run fills an ImageCache with the shared flow's path, the image, the host and, if
 * one was chosen, the backup storage, and starts the download. The callback writes the final cache
 * path back to the shared flow.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.backup.BackupStorageVO_;
import org.fenlario.header.storage.primary.ImageCacheShadowVO;
import org.fenlario.header.storage.primary.ImageCacheShadowVO_;
import org.fenlario.header.storage.primary.ImageCacheVO;
import org.fenlario.header.storage.primary.ImageCacheVO_;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$22$1 extends NoRollbackFlow {
    String __name__ = "download-image-to-cache";
    final MiniStorageKvmBackend$22 shareFlow;
    private final ImageInventory image;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final String cachePath;
    private final VmInstanceSpec.ImageSpec ispec;

    MiniStorageKvmBackend$22$1(MiniStorageKvmBackend$22 shareFlow, ImageInventory image, VolumeInventory volume,
            String hostUuid, String cachePath, VmInstanceSpec.ImageSpec ispec) {
        super();
        this.shareFlow = shareFlow;
        this.image = image;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.cachePath = cachePath;
        this.ispec = ispec;
    }

    @Override
    public boolean skip(Map data) {
        return Q.New(ImageCacheVO.class).eq(ImageCacheVO_.imageUuid, image.getUuid())
                .eq(ImageCacheVO_.primaryStorageUuid, volume.getPrimaryStorageUuid())
                .like(ImageCacheVO_.installUrl, String.format("%%hostUuid://%s%%", hostUuid)).isExists()
                || Q.New(ImageCacheShadowVO.class).eq(ImageCacheShadowVO_.imageUuid, image.getUuid())
                .eq(ImageCacheShadowVO_.primaryStorageUuid, volume.getPrimaryStorageUuid()).isExists()
                || cachePath != null;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        MiniStorageKvmBackend.ImageCache cache = shareFlow.backend.new ImageCache();
        // With no selected backup storage, the cache's backup storage fields stay unset.
        if (ispec.getSelectedBackupStorage() != null) {
            cache.backupStorage = BackupStorageInventory.valueOf((BackupStorageVO) Q.New(BackupStorageVO.class)
                    .eq(BackupStorageVO_.uuid, ispec.getSelectedBackupStorage().getBackupStorageUuid()).find());
            cache.backupStorageInstallPath = ispec.getSelectedBackupStorage().getInstallPath();
        }
        cache.primaryStorageInstallPath = shareFlow.pathInCache;
        cache.image = image;
        cache.hostUuid = hostUuid;
        cache.download(new MiniStorageKvmBackend$22$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
