/* Stands in for the host server's ResizeVolumeMsg. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class ResizeVolumeMsg extends NeedReplyMessage {

    private Boolean takeSnapshot;

    public Boolean getTakeSnapshot() {
        return takeSnapshot;
    }

    public void setTakeSnapshot(Boolean takeSnapshot) {
        this.takeSnapshot = takeSnapshot;
    }

    private long size;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private String volumeUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    private boolean force;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
