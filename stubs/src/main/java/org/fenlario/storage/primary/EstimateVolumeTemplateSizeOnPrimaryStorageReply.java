/* Stands in for the host server's EstimateVolumeTemplateSizeOnPrimaryStorageReply. */
package org.fenlario.storage.primary;

import org.fenlario.header.message.MessageReply;

public class EstimateVolumeTemplateSizeOnPrimaryStorageReply extends MessageReply {

    private Long actualSize;
    public Long getActualSize() { return actualSize; }
    public void setActualSize(Long actualSize) { this.actualSize = actualSize; }
    private long size;
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
