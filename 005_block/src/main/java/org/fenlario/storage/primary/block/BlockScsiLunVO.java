package org.fenlario.storage.primary.block;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.storageDevice.LunAO;

/**
 * A LUN of the storage array that backs one volume, image cache, ISO or heartbeat of a block
 * primary storage. id and lunMapId are the array's own numbers.
 */
@Entity
@Table
public class BlockScsiLunVO extends LunAO {
    @Column
    private Integer id;
    @Column
    private String lunType;
    @Column
    private String target;
    @Column
    private Integer lunMapId;
    @Column
    private Long usedSize;
    @Column
    private String volumeUuid;
    @Column
    private String primaryStorageUuid;
    @Column
    private Integer lunInitSnapshotID;

    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }
    public String getLunType() { return lunType; }
    public void setLunType(String lunType) { this.lunType = lunType; }
    public String getTarget() { return target; }
    public void setTarget(String target) { this.target = target; }
    public Integer getLunMapId() { return lunMapId; }
    public void setLunMapId(Integer lunMapId) { this.lunMapId = lunMapId; }
    public Long getUsedSize() { return usedSize; }
    public void setUsedSize(Long usedSize) { this.usedSize = usedSize; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getPrimaryStorageUuid() { return primaryStorageUuid; }
    public void setPrimaryStorageUuid(String primaryStorageUuid) { this.primaryStorageUuid = primaryStorageUuid; }
    /** Where a host that is logged in to the LUN's target sees the LUN. */
    public String getInstallPath() {
        return wwn == null ? null : String.format("/dev/disk/by-id/wwn-0x%s", wwn);
    }

    public Integer getLunInitSnapshotID() { return lunInitSnapshotID; }
    public void setLunInitSnapshotID(Integer lunInitSnapshotID) { this.lunInitSnapshotID = lunInitSnapshotID; }
}
