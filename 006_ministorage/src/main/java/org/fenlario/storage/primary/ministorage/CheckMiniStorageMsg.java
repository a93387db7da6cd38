/*
 * A message that expects a reply and checks a mini storage on one of its hosts.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Checks a mini storage on one of its hosts.
 */
public class CheckMiniStorageMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String uuid;
    private String hostUuid;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    /**
     * The storage uuid lives in the uuid field, so routing reads the same value setUuid writes.
     * There is no separate setPrimaryStorageUuid.
     */
    @Override
    public String getPrimaryStorageUuid() { return uuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}
