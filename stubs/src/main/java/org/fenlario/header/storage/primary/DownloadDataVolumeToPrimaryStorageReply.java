/* Stands in for the host server's reply to a data volume download. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeInventory;

public class DownloadDataVolumeToPrimaryStorageReply extends MessageReply {
    private String installPath;
    private String format;
    private VolumeInventory volume;

    public String getInstallPath() { return installPath; }
    public void setInstallPath(String installPath) { this.installPath = installPath; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public VolumeInventory getVolume() { return volume; }
    public void setVolume(VolumeInventory volume) { this.volume = volume; }
}
