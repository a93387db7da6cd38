/*
 * A message that expects a reply and prepares a KVM host for a mini storage. Along with the
 * storage, host and hypervisor type, it carries the netmask, storage device, storage network CIDR
 * and clean flag the receiver uses to create and connect the pool.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Prepares a KVM host for a mini storage: creates its pool and connects it.
 */
public class InitKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage, MiniStorageHypervisorSpecificMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private String hypervisorType;
    /**
     * The netmask, device and CIDR fields are plain strings; no format is checked here.
     */
    private String manageNetmask;
    private String storageDevice;
    /**
     * This is a primitive, so it is false unless set.
     */
    private boolean clean;
    private String storageNetworkCidr;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public String getManageNetmask() { return manageNetmask; }
    public void setManageNetmask(String manageNetmask) { this.manageNetmask = manageNetmask; }
    public String getStorageDevice() { return storageDevice; }
    public void setStorageDevice(String storageDevice) { this.storageDevice = storageDevice; }
    public boolean isClean() { return clean; }
    public void setClean(boolean clean) { this.clean = clean; }
    public String getStorageNetworkCidr() { return storageNetworkCidr; }
    public void setStorageNetworkCidr(String storageNetworkCidr) { this.storageNetworkCidr = storageNetworkCidr; }
}
