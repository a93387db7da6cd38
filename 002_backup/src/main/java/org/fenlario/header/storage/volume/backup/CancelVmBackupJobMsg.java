/*
 * Internal request, expecting a reply, to cancel a VM backup job; its only input is a volume uuid.
 */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class CancelVmBackupJobMsg extends NeedReplyMessage {
    private String volumeUuid;

    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
}
