package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.header.message.MessageReply;

/**
 * Reply to a ping of a host's shared-block groups: the groups whose lock the host lost.
 */
public class PingHostAttachedPrimaryStoragesReply extends MessageReply {
    private List<String> failedPrimaryStorageUuids;

    public List<String> getFailedPrimaryStorageUuids() {
        return failedPrimaryStorageUuids;
    }

    public void setFailedPrimaryStorageUuids(List<String> failedPrimaryStorageUuids) {
        this.failedPrimaryStorageUuids = failedPrimaryStorageUuids;
    }
}
