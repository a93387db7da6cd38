/*
 * Defines the event paths for the start and end of data merging on a backup storage. It also
 * defines two payload classes, each carrying only a backup storage UUID.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.message.NeedJsonSchema;

public class CdpCanonicalEvents {

    /**
     * The two paths differ only in their last segment, /startDataMerging or /endDataMerging, under
     * /cdp.
     */
    public static final String START_MERGE_DATA_ON_BACKUP_STORAGE_PATH = "/cdp/startDataMerging";
    public static final String END_MERGE_DATA_ON_BACKUP_STORAGE_PATH = "/cdp/endDataMerging";

    /**
     * The payload's single field is set through a plain setter, and it is null until set.
     */
    @NeedJsonSchema
    public static class StartMergeDataOnBackupStorageData {
        private String backupStorageUuid;

        public String getBackupStorageUuid() {
            return backupStorageUuid;
        }

        public void setBackupStorageUuid(String backupStorageUuid) {
            this.backupStorageUuid = backupStorageUuid;
        }
    }

    @NeedJsonSchema
    public static class EndMergeDataOnBackupStorageData {
        private String backupStorageUuid;

        public String getBackupStorageUuid() {
            return backupStorageUuid;
        }

        public void setBackupStorageUuid(String backupStorageUuid) {
            this.backupStorageUuid = backupStorageUuid;
        }
    }
}
