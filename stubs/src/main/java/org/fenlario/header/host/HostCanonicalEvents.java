/* Stands in for the host server's host events. */
package org.fenlario.header.host;

public class HostCanonicalEvents {
    public static final String HOST_STATUS_CHANGED_PATH = "/host/status/change";
    public static final String HOST_DELETED_PATH = "/host/delete";

    public static class HostStatusChangedData {
        private String hostUuid;
        private String oldStatus;
        private String newStatus;

        public String getHostUuid() { return hostUuid; }
        public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
        public String getOldStatus() { return oldStatus; }
        public void setOldStatus(String oldStatus) { this.oldStatus = oldStatus; }
        public String getNewStatus() { return newStatus; }
        public void setNewStatus(String newStatus) { this.newStatus = newStatus; }
    }

    public static class HostDeletedData {
        private String hostUuid;

        public String getHostUuid() { return hostUuid; }
        public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    }
}
