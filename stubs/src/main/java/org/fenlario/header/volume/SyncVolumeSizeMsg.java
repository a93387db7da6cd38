/* Stands in for the host server's message that refreshes a volume's size from its storage. */
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class SyncVolumeSizeMsg extends NeedReplyMessage {
    private String volumeUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
}
