/* Stands in for the host server's request for the login that lets a KVM host reach an image-store backup storage. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

public class GetImageStoreBackupStorageDownloadCredentialMsg extends NeedReplyMessage {
    private String backupStorageUuid;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
}
