/*
 * A message that expects a reply and asks for a mini storage to be activated on one host. It
 * carries only the storage uuid, which is its PrimaryStorageMessage routing key, and the host
 * uuid.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.storage.primary.PrimaryStorageMessage;

/**
 * Activates a mini storage on one of its hosts.
 */
public class ActiveMiniStorageOnHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String primaryStorageUuid;
    private String hostUuid;

    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}
