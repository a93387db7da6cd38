/*
 * Holds a CDP task's storage usage and status string. Both fields are reference types, so either
 * one is null until it is set.
 */
package org.fenlario.storage.cdp;

public class CdpStorageStatus {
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
