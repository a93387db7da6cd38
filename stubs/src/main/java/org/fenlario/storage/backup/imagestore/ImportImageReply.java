/* Stands in for the host server's answer with the imported image's install path and size. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.message.MessageReply;

public class ImportImageReply extends MessageReply {
    private String installPath;
    private long size;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
