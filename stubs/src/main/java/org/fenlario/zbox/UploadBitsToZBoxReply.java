/* Stands in for the host server's reply to a ZBox upload. */
package org.fenlario.zbox;

import org.fenlario.header.message.MessageReply;

public class UploadBitsToZBoxReply extends MessageReply {
    private long totalActualSize;

    public long getTotalActualSize() { return totalActualSize; }
    public void setTotalActualSize(long totalActualSize) { this.totalActualSize = totalActualSize; }

    private long actualSize;
    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }
    private long size;
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
