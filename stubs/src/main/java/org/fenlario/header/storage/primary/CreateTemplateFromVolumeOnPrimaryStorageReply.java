/* Stands in for the host server's reply to a template creation. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class CreateTemplateFromVolumeOnPrimaryStorageReply extends MessageReply {
    private String templateBackupStorageInstallPath;
    private String format;
    private long actualSize;

    public String getTemplateBackupStorageInstallPath() { return templateBackupStorageInstallPath; }
    public void setTemplateBackupStorageInstallPath(String templateBackupStorageInstallPath) { this.templateBackupStorageInstallPath = templateBackupStorageInstallPath; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }

    private long size;
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
