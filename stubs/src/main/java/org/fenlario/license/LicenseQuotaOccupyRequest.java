/* Stands in for the host server's question "how much quota does this message need", asked with
 * what the add-on module already uses. */
package org.fenlario.license;

import org.fenlario.header.message.Message;

public class LicenseQuotaOccupyRequest {
    private final Message msg;
    private final AddonLicenseUsedResource occupiedResources;

    public LicenseQuotaOccupyRequest(Message msg, AddonLicenseUsedResource occupiedResources) {
        this.msg = msg;
        this.occupiedResources = occupiedResources;
    }

    public Message getMsg() { return msg; }
    public AddonLicenseUsedResource getOccupiedResources() { return occupiedResources; }
}
