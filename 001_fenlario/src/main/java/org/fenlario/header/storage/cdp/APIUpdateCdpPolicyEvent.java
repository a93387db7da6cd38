package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIEvent;

/**
 * APIEvent carrying one CdpPolicyInventory as payload; the String constructor hands apiId to
 * APIEvent, and the no-argument constructor sets no id.
 */
public class APIUpdateCdpPolicyEvent extends APIEvent {
    public APIUpdateCdpPolicyEvent() {
    }

    public APIUpdateCdpPolicyEvent(String apiId) {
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
