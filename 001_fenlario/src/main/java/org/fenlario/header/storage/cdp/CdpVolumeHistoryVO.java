/*
 * JPA entity whose rows pair a volume uuid and a backup storage uuid with a last volume path and a
 * VM uuid. Its setters store values without checks.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The last mirror target of a volume on a backup storage.
 */
@Entity
@Table(name = "CdpVolumeHistoryVO")
public class CdpVolumeHistoryVO {
    /**
     * Identity key assigned by the database on insert. It has no getter or setter, so code here
     * can only find rows through the other columns.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String volumeUuid;
    @Column
    private String backupStorageUuid;
    /**
     * A plain string with no format enforced here.
     */
    @Column
    private String lastVolumePath;
    @Column
    private String vmInstanceUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    public String getLastVolumePath() {
        return lastVolumePath;
    }

    public void setLastVolumePath(String lastVolumePath) {
        this.lastVolumePath = lastVolumePath;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }
}
