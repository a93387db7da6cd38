package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

/**
 * Same storageUsage and cdpStatus pair as the enable and disable replies. storageUsage is null if
 * never set.
 */
public class GetCdpTaskStorageUsageReply extends MessageReply {
    private Long storageUsage;
    private String cdpStatus;

    public Long getStorageUsage() {
        return storageUsage;
    }

    public void setStorageUsage(Long storageUsage) {
        this.storageUsage = storageUsage;
    }

    public String getCdpStatus() {
        return cdpStatus;
    }

    public void setCdpStatus(String cdpStatus) {
        this.cdpStatus = cdpStatus;
    }
}
