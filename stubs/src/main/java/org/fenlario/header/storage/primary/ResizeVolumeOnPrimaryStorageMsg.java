/* Stands in for the host server's ResizeVolumeOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class ResizeVolumeOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private VolumeInventory volume;
    public VolumeInventory getVolume() { return volume; }
    public void setVolume(VolumeInventory volume) { this.volume = volume; }
    private long size;
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    private boolean force;
    public boolean isForce() { return force; }
    public void setForce(boolean force) { this.force = force; }
}
