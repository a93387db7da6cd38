/*
 * Maps a shared-block group onto its own table, joined to the primary-storage row by uuid, and
 * adds the group's type as a string column.
 */
package org.fenlario.storage.primary.sharedblock;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.storage.primary.PrimaryStorageVO;

/**
 * A shared-block group primary storage: one volume group over the shared disks of its clusters.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class SharedBlockGroupVO extends PrimaryStorageVO {
    /**
     * A new entity starts with the LvmLogicalVolumeBasic type string until the setter changes it.
     */
    @Column
    private String sharedBlockGroupType = SharedBlockType.LvmLogicalVolumeBasic.toString();

    public SharedBlockGroupVO() {
    }

    /**
     * Copies the base fields through the superclass, and the type keeps its default.
     */
    public SharedBlockGroupVO(PrimaryStorageVO other) {
        super(other);
    }

    public String getSharedBlockGroupType() {
        return sharedBlockGroupType;
    }

    public void setSharedBlockGroupType(String sharedBlockGroupType) {
        this.sharedBlockGroupType = sharedBlockGroupType;
    }
}
