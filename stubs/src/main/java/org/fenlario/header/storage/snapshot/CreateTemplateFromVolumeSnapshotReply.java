/* Stands in for the host server's reply to CreateTemplateFromVolumeSnapshotMsg: where the template
 * is on the backup storage, and its sizes. */
package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.MessageReply;

public class CreateTemplateFromVolumeSnapshotReply extends MessageReply {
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
