/* Stands in for the host server's EstimateVolumeTemplateSizeMsg. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class EstimateVolumeTemplateSizeMsg extends NeedReplyMessage {
    private String volumeUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
}
