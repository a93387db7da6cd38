/*
 * Holds one event path constant and a mutable payload class with a task uuid, a resource uuid and
 * an ErrorCode reason.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.errorcode.ErrorCode;

public class CdpTaskCanonicalEvents {
    public static final String CDP_TASK_EXECUTION_RESUMED_PATH = "/cdptask/execution/resumed";

    public static class CdpTaskData {
        private String cdpTaskUuid;
        private String resourceUuid;
        /**
         * Null unless a setter fills it. Nothing here requires any of the three payload fields to
         * be set.
         */
        private ErrorCode reason;

        public String getCdpTaskUuid() {
            return cdpTaskUuid;
        }

        public void setCdpTaskUuid(String cdpTaskUuid) {
            this.cdpTaskUuid = cdpTaskUuid;
        }

        public String getResourceUuid() {
            return resourceUuid;
        }

        public void setResourceUuid(String resourceUuid) {
            this.resourceUuid = resourceUuid;
        }

        public ErrorCode getReason() {
            return reason;
        }

        public void setReason(ErrorCode reason) {
            this.reason = reason;
        }
    }
}
