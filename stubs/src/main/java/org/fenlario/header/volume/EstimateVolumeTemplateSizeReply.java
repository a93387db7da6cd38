/* Stands in for the host server's EstimateVolumeTemplateSizeReply. */
package org.fenlario.header.volume;

import org.fenlario.header.message.MessageReply;

public class EstimateVolumeTemplateSizeReply extends MessageReply {
    private long actualSize;

    public long getActualSize() { return actualSize; }
    public void setActualSize(long actualSize) { this.actualSize = actualSize; }

    private long size;

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
