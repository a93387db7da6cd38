/*
 * Event that answers an API request to refresh shared-block device capacity, carrying the group's
 * updated primary-storage inventory back to the caller.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.message.APIEvent;

/**
 * API result of the shared-block primary storage.
 */
public class APIRefreshSharedBlockDeviceCapacityEvent extends APIEvent {
    /**
     * Null until a handler sets it.
     */
    private SharedBlockGroupPrimaryStorageInventory inventory;

    public SharedBlockGroupPrimaryStorageInventory getInventory() {
        return inventory;
    }

    public void setInventory(SharedBlockGroupPrimaryStorageInventory inventory) {
        this.inventory = inventory;
    }

    public APIRefreshSharedBlockDeviceCapacityEvent() {
    }

    /**
     * The apiId ties this event to the request it answers.
     */
    public APIRefreshSharedBlockDeviceCapacityEvent(String apiId) {
        super(apiId);
    }
}
