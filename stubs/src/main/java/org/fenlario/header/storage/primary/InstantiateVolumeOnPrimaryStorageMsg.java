/* Stands in for the host server's InstantiateVolumeOnPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.message.NeedReplyMessage;

public class InstantiateVolumeOnPrimaryStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }

    private VolumeInventory volume;
    public VolumeInventory getVolume() { return volume; }
    public void setVolume(VolumeInventory volume) { this.volume = volume; }
    private HostInventory destHost;
    public HostInventory getDestHost() { return destHost; }
    public void setDestHost(HostInventory destHost) { this.destHost = destHost; }
    private boolean skipIfExisting;
    public boolean isSkipIfExisting() { return skipIfExisting; }
    public void setSkipIfExisting(boolean skipIfExisting) { this.skipIfExisting = skipIfExisting; }
    private java.util.List<String> systemTags;
    public java.util.List<String> getSystemTags() { return systemTags; }
    public void setSystemTags(java.util.List<String> systemTags) { this.systemTags = systemTags; }
}
