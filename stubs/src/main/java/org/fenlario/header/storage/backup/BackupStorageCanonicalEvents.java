/* Stands in for the host server's backup storage events. */
package org.fenlario.header.storage.backup;

public class BackupStorageCanonicalEvents {
    public static final String BACKUP_STORAGE_STATUS_CHANGED = "/backup-storage/status/change";

    public static class BackupStorageStatusChangedData {
        private String backupStorageUuid;
        private String oldStatus;
        private String newStatus;

        public String getBackupStorageUuid() { return backupStorageUuid; }
        public void setBackupStorageUuid(String backupStorageUuid) { this.backupStorageUuid = backupStorageUuid; }
        public String getOldStatus() { return oldStatus; }
        public void setOldStatus(String oldStatus) { this.oldStatus = oldStatus; }
        public String getNewStatus() { return newStatus; }
        public void setNewStatus(String newStatus) { this.newStatus = newStatus; }
    }
}
