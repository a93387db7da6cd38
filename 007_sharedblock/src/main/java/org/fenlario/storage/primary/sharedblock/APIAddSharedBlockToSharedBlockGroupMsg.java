/*
 * API request to add one disk, named by diskUuid, to the shared-block group named by uuid, which
 * also serves as the primary-storage routing key.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import org.fenlario.header.message.APIMessage;

/**
 * API request of the shared-block primary storage.
 */
public class APIAddSharedBlockToSharedBlockGroupMsg extends APIMessage implements PrimaryStorageMessage {
    /**
     * The group's uuid doubles as the primary-storage uuid, so the request reaches the storage it
     * modifies.
     */
    @Override
    public String getPrimaryStorageUuid() {
        return uuid;
    }

    /**
     * The disk to add to the group.
     */
    private String diskUuid;

    public String getDiskUuid() {
        return diskUuid;
    }

    public void setDiskUuid(String diskUuid) {
        this.diskUuid = diskUuid;
    }

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
