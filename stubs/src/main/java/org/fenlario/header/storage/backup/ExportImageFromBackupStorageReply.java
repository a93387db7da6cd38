/* Stands in for the host server's reply to an export from a backup storage: the download URL. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.MessageReply;

public class ExportImageFromBackupStorageReply extends MessageReply {
    private String imageUrl;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
