/*
 * REST event that answers the CDP task upgrade request. It adds no fields to APIEvent.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse
public class APIUpgradeBackupStorageCdpTasksEvent extends APIEvent {
    public APIUpgradeBackupStorageCdpTasksEvent() {
    }

    /**
     * Passes the request's apiId up to APIEvent.
     */
    public APIUpgradeBackupStorageCdpTasksEvent(String apiId) {
        super(apiId);
    }

    public static APIUpgradeBackupStorageCdpTasksEvent __example__() {
        return new APIUpgradeBackupStorageCdpTasksEvent();
    }
}
