/*
 * JPA entity for one LUN on an iSCSI server, stored with the server's UUID and its target.
 */
package org.fenlario.storage.device.iscsi;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.storageDevice.ScsiLunVO;

@Entity
@Table(name = "IscsiLunVO")
public class IscsiLunVO extends ScsiLunVO {
    /**
     * IscsiServerVO joins its iscsiLuns set on this column read-only, so this field alone ties a
     * LUN to its server.
     */
    @Column
    private String iscsiServerUuid;

    /**
     * IscsiServerInventory groups LUNs into targets by this value.
     */
    @Column
    private String target;

    public String getIscsiServerUuid() {
        return iscsiServerUuid;
    }

    public void setIscsiServerUuid(String iscsiServerUuid) {
        this.iscsiServerUuid = iscsiServerUuid;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
