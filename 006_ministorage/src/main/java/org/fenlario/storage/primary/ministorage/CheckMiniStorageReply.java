/*
 * Reply stating whether the mini storage exists, together with the set of lvUuids and the storage
 * network status.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.HashSet;
import java.util.Set;

import org.fenlario.header.message.MessageReply;

public class CheckMiniStorageReply extends MessageReply{
    private boolean existing;
    /**
     * Starts as an empty HashSet, so getLvUuids returns null only if setLvUuids was given null.
     * existing defaults to false and storageNetworkStatus to null.
     */
    private Set<String> lvUuids = new HashSet<>();
    private MiniStorageNetworkStatus storageNetworkStatus;

    public MiniStorageNetworkStatus getStorageNetworkStatus() {
        return storageNetworkStatus;
    }

    public void setStorageNetworkStatus(MiniStorageNetworkStatus storageNetworkStatus) {
        this.storageNetworkStatus = storageNetworkStatus;
    }

    public Set<String> getLvUuids() {
        return lvUuids;
    }

    public void setLvUuids(Set<String> lvUuids) {
        this.lvUuids = lvUuids;
    }

    public boolean isExisting() {
        return existing;
    }

    public void setExisting(boolean existing) {
        this.existing = existing;
    }
}
