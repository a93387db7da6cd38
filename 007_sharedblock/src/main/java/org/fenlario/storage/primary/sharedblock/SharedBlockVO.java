/*
 * Maps each shared disk row to a JPA entity built on ResourceVO and linked to its group by
 * sharedBlockGroupUuid. A new object starts with type LvmLogicalVolumeBasic, state Enabled and the
 * current time as createDate. Everything else in the class is plain getters and setters.
 */
package org.fenlario.storage.primary.sharedblock;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * One shared disk of a shared-block group.
 */
@Entity
@Table
public class SharedBlockVO extends ResourceVO {
    /**
     * Holds the uuid of the owning group as a plain string column with no mapped relation, so the
     * group must be looked up by this value.
     */
    @Column
    private String sharedBlockGroupUuid;
    @Column
    private String diskUuid;
    @Column
    private String name;
    @Column
    private String description;
    @Column
    @Enumerated(EnumType.STRING)
    private SharedBlockType type = SharedBlockType.LvmLogicalVolumeBasic;
    @Column
    @Enumerated(EnumType.STRING)
    private SharedBlockState state = SharedBlockState.Enabled;
    /**
     * Has no default, so it stays null until set, unlike type and state.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private SharedBlockStatus status;
    /**
     * A primitive, so it is 0 until set. The class gives no unit for it.
     */
    @Column
    private long size;
    /**
     * Filled from the system clock when the object is built. An entity read from the database has
     * this value replaced by the stored one.
     */
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());

    public String getSharedBlockGroupUuid() {
        return sharedBlockGroupUuid;
    }

    public void setSharedBlockGroupUuid(String sharedBlockGroupUuid) {
        this.sharedBlockGroupUuid = sharedBlockGroupUuid;
    }

    public String getDiskUuid() {
        return diskUuid;
    }

    public void setDiskUuid(String diskUuid) {
        this.diskUuid = diskUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SharedBlockType getType() {
        return type;
    }

    public void setType(SharedBlockType type) {
        this.type = type;
    }

    public SharedBlockState getState() {
        return state;
    }

    public void setState(SharedBlockState state) {
        this.state = state;
    }

    public SharedBlockStatus getStatus() {
        return status;
    }

    public void setStatus(SharedBlockStatus status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }
}
