/*
 * A message that expects a reply and connects resource replicas of a mini storage on one host,
 * which it identifies by volume group uuid. It does not implement PrimaryStorageMessage, so it
 * exposes no storage uuid for routing.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Connects the replicas of resources of a mini storage on a host.
 */
public class ConnectResourceMsg extends NeedReplyMessage {
    private String hostUuid;
    private String vgUuid;
    /**
     * This holds a single resource. resourceUuids below can hold several, and this class does not
     * say which one a receiver reads.
     */
    private String resourceUuid;
    /**
     * The list starts empty rather than null, so callers can add to it. setResourceUuids replaces
     * it and can set it to null.
     */
    private List<String> resourceUuids = new ArrayList<>();
    private boolean forceConnect;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public String getVgUuid() { return vgUuid; }
    public void setVgUuid(String vgUuid) { this.vgUuid = vgUuid; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public List<String> getResourceUuids() { return resourceUuids; }
    public void setResourceUuids(List<String> resourceUuids) { this.resourceUuids = resourceUuids; }
    public boolean isForceConnect() { return forceConnect; }
    public void setForceConnect(boolean forceConnect) { this.forceConnect = forceConnect; }
}
