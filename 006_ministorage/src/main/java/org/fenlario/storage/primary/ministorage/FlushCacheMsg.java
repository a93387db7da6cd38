/*
 * A message that expects a reply and flushes the cache of one mini storage on a list of its hosts.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Flushes the cache of a mini storage on its hosts.
 */
public class FlushCacheMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    /**
     * The list starts empty, not null, and an empty list names no host. The setter replaces the
     * list.
     */
    private List<String> hostUuids = new ArrayList<>();

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public List<String> getHostUuids() { return hostUuids; }
    public void setHostUuids(List<String> hostUuids) { this.hostUuids = hostUuids; }
}
