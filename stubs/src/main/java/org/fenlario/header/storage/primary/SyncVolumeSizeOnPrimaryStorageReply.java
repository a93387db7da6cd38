/* Stands in for the host server's reply with a volume's sizes. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class SyncVolumeSizeOnPrimaryStorageReply extends MessageReply {
    private long size;
    private Long actualSize;

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
}
