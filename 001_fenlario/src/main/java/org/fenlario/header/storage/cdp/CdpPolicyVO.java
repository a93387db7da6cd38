/*
 * Editable policy entity whose toInventory converts the row through CdpPolicyInventory.valueOf.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "CdpPolicyVO")
public class CdpPolicyVO extends CdpPolicyAO {
    public CdpPolicyInventory toInventory() {
        return CdpPolicyInventory.valueOf(this);
    }
}
