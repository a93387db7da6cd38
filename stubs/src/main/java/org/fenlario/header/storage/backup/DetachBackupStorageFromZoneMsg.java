/* Stands in for the host server's request to detach a backup storage from a zone. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class DetachBackupStorageFromZoneMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String zoneUuid;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
}
