/*
 * Request naming the storage, the backup storage, the host, and the source and target install
 * paths of an upload. getPrimaryStorageUuid serves the PrimaryStorageMessage interface. It extends
 * NeedReplyMessage, and UploadBitsToBackupStorageReply has a field for a backup storage install
 * path.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/** Uploads the bits at a path of the storage to a backup storage, through a host that sees them. */
public class UploadBitsToBackupStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String backupStorageUuid;
    private String hostUuid;
    /**
     * The path on this block primary storage where the bits are read, as opposed to the backup
     * storage path below.
     */
    private String primaryStorageInstallPath;
    private String backupStorageInstallPath;

    @Override
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPrimaryStorageInstallPath() { return primaryStorageInstallPath; }
    public void setPrimaryStorageInstallPath(String primaryStorageInstallPath) { this.primaryStorageInstallPath = primaryStorageInstallPath; }
    public String getBackupStorageInstallPath() { return backupStorageInstallPath; }
    public void setBackupStorageInstallPath(String backupStorageInstallPath) { this.backupStorageInstallPath = backupStorageInstallPath; }
}
