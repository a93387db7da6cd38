/* Stands in for the host server's GetDownloadBitsFromKVMHostProgressReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetDownloadBitsFromKVMHostProgressReply extends MessageReply {
    private long totalSize;

    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
}
