/*
 * A value holder for a change in a mini storage's capacity on one host: the storage inventory, the
 * host uuid and two sizes.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.PrimaryStorageInventory;

/**
 * A capacity change of a mini storage on one host.
 */
public class MiniStorageHostCapacityStruct {
    private PrimaryStorageInventory primaryStorage;
    private String hostUuid;
    /**
     * Both sizes are primitives, so an unset size reads as 0. This class does not relate size to
     * sizeBeforeOverProvisioning.
     */
    private long size;
    private long sizeBeforeOverProvisioning;

    public PrimaryStorageInventory getPrimaryStorage() { return primaryStorage; }
    public void setPrimaryStorage(PrimaryStorageInventory primaryStorage) { this.primaryStorage = primaryStorage; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getSizeBeforeOverProvisioning() { return sizeBeforeOverProvisioning; }
    public void setSizeBeforeOverProvisioning(long sizeBeforeOverProvisioning) { this.sizeBeforeOverProvisioning = sizeBeforeOverProvisioning; }
}
