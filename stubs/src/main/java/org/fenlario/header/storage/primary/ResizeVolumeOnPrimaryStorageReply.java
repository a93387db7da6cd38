/* Stands in for the host server's reply to a volume resize. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

public class ResizeVolumeOnPrimaryStorageReply extends MessageReply {
    private VolumeInventory volume;
    private long size;

    public VolumeInventory getVolume() { return volume; }
    public void setVolume(VolumeInventory volume) { this.volume = volume; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
}
