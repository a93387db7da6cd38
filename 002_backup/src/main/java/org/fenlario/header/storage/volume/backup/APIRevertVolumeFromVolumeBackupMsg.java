/* The API that reverts a volume from one of its backups. */
package org.fenlario.header.storage.volume.backup;

import org.fenlario.header.message.APIMessage;

public class APIRevertVolumeFromVolumeBackupMsg extends APIMessage {
    private String uuid;
    private String volumeUuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
}
