/*
 * API event answering an attach to cluster request. It carries the iSCSI server inventory, whose
 * attachedClusterUuids come from the server's cluster reference rows.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.APIEvent;

public class APIAttachIscsiServerToClusterEvent extends APIEvent {
    private IscsiServerInventory inventory;

    public APIAttachIscsiServerToClusterEvent() {
    }

    public APIAttachIscsiServerToClusterEvent(String apiId) {
        super(apiId);
    }

    public IscsiServerInventory getInventory() {
        return inventory;
    }

    public void setInventory(IscsiServerInventory inventory) {
        this.inventory = inventory;
    }
}
