/*
 * An API message that names a resource, its type, the host whose copy is taken and the mini
 * storage that holds it, with a flag to force recovery. It is routed as a primary storage message
 * by getPrimaryStorageUuid.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Recovers the split brain of a resource (a volume, or the volumes of a VM) of a mini storage, taking the given host's copy.
 */
public class APIRecoverResourceSplitBrainMsg extends APIMessage implements PrimaryStorageMessage {
    private String resourceUuid;
    /**
     * This says whether resourceUuid names a volume or the volumes of a VM. No value is checked
     * here.
     */
    private String resourceType;
    private String hostUuid;
    private String primaryStorageUuid;
    /**
     * This is a primitive, so it is false unless set.
     */
    private boolean forceRecover;

    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getResourceType() { return resourceType; }
    public void setResourceType(String resourceType) { this.resourceType = resourceType; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public boolean isForceRecover() { return forceRecover; }
    public void setForceRecover(boolean forceRecover) { this.forceRecover = forceRecover; }
}
