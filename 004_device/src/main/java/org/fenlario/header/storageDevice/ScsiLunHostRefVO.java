/*
 * Entity row linking a SCSI LUN to a host by their UUIDs, with the hctl and path the LUN has on
 * that host. Unlike ScsiLunVmInstanceRefVO it doesn't extend ResourceVO and is keyed only by a
 * generated long id.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ScsiLunHostRefVO")
public class ScsiLunHostRefVO {
    /**
     * With IDENTITY the database assigns the id on insert, so a new row holds 0 until it is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;

    @Column
    private String scsiLunUuid;

    @Column
    private String hostUuid;

    /**
     * Recorded per host, separately from the hctl and path columns that LunAO keeps on the LUN
     * itself.
     */
    @Column
    private String hctl;

    @Column
    private String path;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getScsiLunUuid() {
        return scsiLunUuid;
    }

    public void setScsiLunUuid(String scsiLunUuid) {
        this.scsiLunUuid = scsiLunUuid;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getHctl() {
        return hctl;
    }

    public void setHctl(String hctl) {
        this.hctl = hctl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
