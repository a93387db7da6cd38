/*
 * Request naming one host and one shared-block primary storage by uuid, with plain accessors. As a
 * NeedReplyMessage it expects a reply, and InitKvmHostReply in this package has no fields.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class InitKvmHostMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    private String hostUuid;
    private String primaryStorageUuid;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}
