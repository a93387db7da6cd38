/* Stands in for the host server's extension point through which a primary storage type makes an
 * image template from a volume snapshot: the storage gives the flows that make a temporary template
 * from the snapshot, upload it to the backup storage and (when the storage keeps none) delete the
 * temporary one; the host runs them in one chain with a ParamOut in the chain's data under
 * ParamOut.class (see standin.VolumeSnapshotServiceStandIn). */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.image.ImageInventory;

public interface CreateTemplateFromVolumeSnapshotExtensionPoint {
    class ParamIn {
        private String primaryStorageUuid;
        private String backupStorageUuid;
        private ImageInventory image;
        private VolumeSnapshotInventory snapshot;

        public String getPrimaryStorageUuid() { return primaryStorageUuid; }
        public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
        public String getBackupStorageUuid() { return backupStorageUuid; }
        public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
        public ImageInventory getImage() { return image; }
        public void setImage(ImageInventory image) { this.image = image; }
        public VolumeSnapshotInventory getSnapshot() { return snapshot; }
        public void setSnapshot(VolumeSnapshotInventory snapshot) { this.snapshot = snapshot; }
    }

    class ParamOut {
        private String backupStorageInstallPath;
        private long size;
        private long actualSize;

        public String getBackupStorageInstallPath() { return backupStorageInstallPath; }
        public void setBackupStorageInstallPath(String backupStorageInstallPath) { this.backupStorageInstallPath = backupStorageInstallPath; }
        public long getSize() { return size; }
        public void setSize(long size) { this.size = size; }
        public long getActualSize() { return actualSize; }
        public void setActualSize(long actualSize) { this.actualSize = actualSize; }
    }

    class WorkflowTemplate {
        private Flow createTemporaryTemplate;
        private Flow uploadToBackupStorage;
        private Flow deleteTemporaryTemplate;

        public Flow getCreateTemporaryTemplate() { return createTemporaryTemplate; }
        public void setCreateTemporaryTemplate(Flow createTemporaryTemplate) { this.createTemporaryTemplate = createTemporaryTemplate; }
        public Flow getUploadToBackupStorage() { return uploadToBackupStorage; }
        public void setUploadToBackupStorage(Flow uploadToBackupStorage) { this.uploadToBackupStorage = uploadToBackupStorage; }
        public Flow getDeleteTemporaryTemplate() { return deleteTemporaryTemplate; }
        public void setDeleteTemporaryTemplate(Flow deleteTemporaryTemplate) { this.deleteTemporaryTemplate = deleteTemporaryTemplate; }
    }

    WorkflowTemplate createTemplateFromVolumeSnapshot(ParamIn paramIn);

    /** The primary storage type whose snapshots this extension makes templates from. */
    String createTemplateFromVolumeSnapshotPrimaryStorageType();
}
