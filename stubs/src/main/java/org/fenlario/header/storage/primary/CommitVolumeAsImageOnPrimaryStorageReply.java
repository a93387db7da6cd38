/* Stands in for the host server's reply to a volume commit as an image. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CommitVolumeAsImageOnPrimaryStorageReply extends MessageReply {
    private long size;
    private Long actualSize;
    private String backupStorageInstallPath;
    private String format;

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    public String getBackupStorageInstallPath() { return backupStorageInstallPath; }
    public void setBackupStorageInstallPath(String backupStorageInstallPath) { this.backupStorageInstallPath = backupStorageInstallPath; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }

    private String backupStorageUuid;
    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
