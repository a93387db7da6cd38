/*
 * Carries one CdpPolicyInventory as the payload of an APIEvent; the String constructor hands apiId
 * to APIEvent, while the no-argument constructor sets no id.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

public class APICreateCdpPolicyEvent extends APIEvent {
    public APICreateCdpPolicyEvent() {
    }

    public APICreateCdpPolicyEvent(String apiId) {
        super(apiId);
    }

    private CdpPolicyInventory inventory;

    public CdpPolicyInventory getInventory() {
        return inventory;
    }

    public void setInventory(CdpPolicyInventory inventory) {
        this.inventory = inventory;
    }
}
