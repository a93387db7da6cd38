/* Stands in for the host server's ChangeVolumeStatusMsg. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class ChangeVolumeStatusMsg extends NeedReplyMessage {

    private VolumeStatus status;

    public VolumeStatus getStatus() {
        return status;
    }

    public void setStatus(VolumeStatus status) {
        this.status = status;
    }

    private String volumeUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}
