/*
 * Request to configure the filter of one shared-block primary storage, identified only by its
 * uuid.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class ConfigureFilterMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    /**
     * This uuid is the routing key and the only data the request carries.
     */
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

}
