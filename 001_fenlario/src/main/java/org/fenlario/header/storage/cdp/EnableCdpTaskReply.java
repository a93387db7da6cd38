/*
 * Reply to enabling a CDP task, carrying the task inventory, its storage usage and a CDP status
 * string. All three are references and read as null if the handler never sets them.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.MessageReply;

public class EnableCdpTaskReply extends MessageReply {
    /**
     * Boxed Long, so a null value means no usage was reported, which is different from a usage of
     * 0.
     */
    private Long storageUsage;
    private String cdpStatus;
    private CdpTaskInventory inventory;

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

    public CdpTaskInventory getInventory() {
        return inventory;
    }

    public void setInventory(CdpTaskInventory inventory) {
        this.inventory = inventory;
    }
}
