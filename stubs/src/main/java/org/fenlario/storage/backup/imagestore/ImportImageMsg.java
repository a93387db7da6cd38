/* Stands in for the host server's request to an image-store backup storage: import an uploaded file as an image under a name, on top of a parent. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class ImportImageMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String parent;
    private String filename;
    private String processToRelease;
    private String name;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getParent() { return parent; }
    public void setParent(String parent) { this.parent = parent; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getProcessToRelease() { return processToRelease; }
    public void setProcessToRelease(String processToRelease) { this.processToRelease = processToRelease; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
