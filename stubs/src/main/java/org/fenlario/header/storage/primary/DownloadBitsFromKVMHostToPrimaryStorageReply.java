/* Stands in for the host server's DownloadBitsFromKVMHostToPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DownloadBitsFromKVMHostToPrimaryStorageReply extends MessageReply {
    private String format;

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
}
