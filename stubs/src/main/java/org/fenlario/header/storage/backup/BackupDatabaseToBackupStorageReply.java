/* Stands in for the host server's reply to a database dump on a backup storage: where and how big. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class BackupDatabaseToBackupStorageReply extends MessageReply {
    private String installPath;
    private long size;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
