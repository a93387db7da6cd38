/*
 * JPA entity for one link between an iSCSI server and a cluster. IscsiServerVO loads these rows
 * eagerly by iscsiServerUuid, and IscsiServerInventory turns them into attachedClusterUuids.
 */
package org.fenlario.storage.device.iscsi;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "IscsiServerClusterRefVO")
public class IscsiServerClusterRefVO {
    /**
     * Surrogate key that the database identity column fills on insert; as a primitive long it
     * reads 0 on an unsaved object.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    /**
     * IscsiServerVO's attachedClusterRefs joins on this column without writing it, so the value
     * must be set here for the row to show up on its server.
     */
    @Column
    private String iscsiServerUuid;

    @Column
    private String clusterUuid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIscsiServerUuid() {
        return iscsiServerUuid;
    }

    public void setIscsiServerUuid(String iscsiServerUuid) {
        this.iscsiServerUuid = iscsiServerUuid;
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
}
