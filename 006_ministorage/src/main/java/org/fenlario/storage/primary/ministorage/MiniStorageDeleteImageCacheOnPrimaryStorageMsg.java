package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;

/**
 * Deletes an image cache of a mini storage on its hosts.
 */
public class MiniStorageDeleteImageCacheOnPrimaryStorageMsg extends DeleteImageCacheOnPrimaryStorageMsg {
    private String hostUuid;

    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}
