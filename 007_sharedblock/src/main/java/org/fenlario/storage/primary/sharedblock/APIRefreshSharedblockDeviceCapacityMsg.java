/*
 * API request to refresh the device capacity of one shared-block group, which is identified by a
 * single uuid.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.message.APIMessage;

/**
 * API request of the shared-block primary storage.
 */
public class APIRefreshSharedblockDeviceCapacityMsg extends APIMessage implements PrimaryStorageMessage {
    /**
     * The group uuid is returned as the primary-storage uuid, so the request is routed to that
     * group's primary storage.
     */
    @Override
    public String getPrimaryStorageUuid() {
        return sharedBlockGroupUuid;
    }

    private String sharedBlockGroupUuid;

    public String getSharedBlockGroupUuid() {
        return sharedBlockGroupUuid;
    }

    public void setSharedBlockGroupUuid(String sharedBlockGroupUuid) {
        this.sharedBlockGroupUuid = sharedBlockGroupUuid;
    }

}
