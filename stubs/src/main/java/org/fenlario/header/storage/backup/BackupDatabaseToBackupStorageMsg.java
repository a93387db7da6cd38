/* Stands in for the host server's request to a backup storage to store a dump of the management
 * database under a name. */
package org.fenlario.header.storage.backup;

import org.fenlario.header.message.NeedReplyMessage;

public class BackupDatabaseToBackupStorageMsg extends NeedReplyMessage {
    private String backupStorageUuid;
    private String name;

    public String getBackupStorageUuid() { return backupStorageUuid; }
    public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
