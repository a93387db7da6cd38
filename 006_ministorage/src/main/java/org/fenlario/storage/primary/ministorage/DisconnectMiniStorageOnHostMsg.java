/*
 * A message that expects a reply and disconnects a mini storage from one host. As a
 * MiniStorageHypervisorSpecificMessage it also carries the hypervisor type.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Disconnects a mini storage from one of its hosts.
 */
public class DisconnectMiniStorageOnHostMsg extends NeedReplyMessage implements PrimaryStorageMessage, MiniStorageHypervisorSpecificMessage {
    private String primaryStorageUuid;
    private String hostUuid;
    private String hypervisorType;
    /**
     * This is a boxed Boolean, so it has three states: null when unset is distinct from an
     * explicit false.
     */
    private Boolean stopService;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getHypervisorType() { return hypervisorType; }
    public void setHypervisorType(String hypervisorType) { this.hypervisorType = hypervisorType; }
    public Boolean getStopService() { return stopService; }
    public void setStopService(Boolean stopService) { this.stopService = stopService; }
}
