/* Stands in for the host server's primary storage events. */
package org.fenlario.header.storage.primary;

public class PrimaryStorageCanonicalEvent {
    public static final String PRIMARY_STORAGE_STATUS_CHANGED_PATH = "/primaryStorage/status/change";
    public static final String PRIMARY_STORAGE_DELETED_PATH = "/primaryStorage/delete";

    public static class PrimaryStorageStatusChangedData {
        private String primaryStorageUuid;
        private String oldStatus;
        private String newStatus;

        public String getPrimaryStorageUuid() { return primaryStorageUuid; }
        public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
        public String getOldStatus() { return oldStatus; }
        public void setOldStatus(String oldStatus) { this.oldStatus = oldStatus; }
        public String getNewStatus() { return newStatus; }
        public void setNewStatus(String newStatus) { this.newStatus = newStatus; }
    }

    public static class PrimaryStorageDeletedData {
        private String primaryStorageUuid;

        public String getPrimaryStorageUuid() { return primaryStorageUuid; }
        public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    }
}
