/* Stands in for the host server's request to an image-store backup storage: a workspace to upload a new backup into. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocateUploadWorkspaceMsg extends NeedReplyMessage {
    private String backupStorageUuid;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
