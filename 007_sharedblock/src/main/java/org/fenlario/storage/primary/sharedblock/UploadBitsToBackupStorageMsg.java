/*
 * Carries a request to the shared-block primary storage that names a primary storage, a backup
 * storage, an image, a host, a hypervisor type and an install path on each storage. As a
 * NeedReplyMessage, its sender waits for a reply. It is a plain holder: each setter stores its
 * value as given, with no check for null or format, so a field that was never set reads back as
 * null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class UploadBitsToBackupStorageMsg extends NeedReplyMessage implements org.fenlario.header.storage.primary.PrimaryStorageMessage {
    /**
     * Each of the seven string fields is written only by its setter and read only by its getter,
     * and no field depends on another.
     */
    private String primaryStorageUuid;
    private String backupStorageUuid;
    private String imageUuid;
    private String hostUuid;
    private String hypervisorType;
    /**
     * The two install paths are kept apart from the storage uuids, so a sender must set both the
     * uuid and the path for each storage it names.
     */
    private String primaryStorageInstallPath;
    private String backupStorageInstallPath;

    public String getHypervisorType() {
        return hypervisorType;
    }

    public void setHypervisorType(String hypervisorType) {
        this.hypervisorType = hypervisorType;
    }

    public String getPrimaryStorageInstallPath() {
        return primaryStorageInstallPath;
    }

    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) {
        this.primaryStorageInstallPath = primaryStorageInstallPath;
    }

    public String getBackupStorageInstallPath() {
        return backupStorageInstallPath;
    }

    public void setBackupStorageInstallPath(String backupStorageInstallPath) {
        this.backupStorageInstallPath = backupStorageInstallPath;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
