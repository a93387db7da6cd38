/* Stands in for the host server's request to the volume service to put a transient volume's bits
 * in place of a volume's own. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class OverwriteVolumeMsg extends NeedReplyMessage {
    private VolumeInventory originVolume;
    private VolumeInventory transientVolume;

    public VolumeInventory getOriginVolume() { return originVolume; }
    public void setOriginVolume(VolumeInventory originVolume) { this.originVolume = originVolume; }
    public VolumeInventory getTransientVolume() { return transientVolume; }
    public void setTransientVolume(VolumeInventory transientVolume) { this.transientVolume = transientVolume; }

    public String getVolumeUuid() {
        return originVolume == null ? null : originVolume.getUuid();
    }
}
