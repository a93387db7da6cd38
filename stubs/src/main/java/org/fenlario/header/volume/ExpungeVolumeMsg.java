/* Stands in for the host server's message that removes a volume and its data for good. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class ExpungeVolumeMsg extends NeedReplyMessage {
    private String volumeUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
}
