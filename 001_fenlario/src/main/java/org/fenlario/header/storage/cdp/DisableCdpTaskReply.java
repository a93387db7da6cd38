package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

/**
 * Reports the task, storage usage and CDP status after disabling. storageUsage is boxed, so it stays null
 * when never set.
 */
public class DisableCdpTaskReply extends MessageReply {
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

    private CdpTaskInventory inventory;

    public CdpTaskInventory getInventory() {
        return inventory;
    }

    public void setInventory(CdpTaskInventory inventory) {
        this.inventory = inventory;
    }
}
