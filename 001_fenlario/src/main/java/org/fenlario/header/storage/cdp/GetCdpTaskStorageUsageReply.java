package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

/**
 * Same storageUsage and cdpStatus pair as the enable and disable replies, plus the usage, capacity
 * and new status the CDP service reports. storageUsage is null if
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

    private String newStatus;

    public String getNewStatus() {
        return newStatus;
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    private Long used;

    public Long getUsed() {
        return used;
    }

    public void setUsed(Long used) {
        this.used = used;
    }

    private Long capacity;

    public Long getCapacity() {
        return capacity;
    }

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }
}
