/*
 * Persists one volume backup: who and what it belongs to (volume, VM, group, account), its volume
 * type and backup mode, size, state and status, a large metadata text and an encryption flag.
 * VolumeBackupInventory turns a row into its API view. Storage locations live in
 * VolumeBackupStorageRefVO rows, not here.
 */
package org.fenlario.header.storage.backup;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.volume.VolumeType;

/**
 * Inherits the uuid from ResourceVO, and VolumeBackupInventory reads it through getUuid.
 */
@Entity
@Table
public class VolumeBackupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String volumeUuid;
    @Column
    private String vmInstanceUuid;
    @Column
    private String groupUuid;
    @Column
    private String accountUuid;
    /**
     * Enums are stored by name, so renaming a constant of VolumeType, BackupMode,
     * VolumeBackupState or VolumeBackupStatus breaks stored rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeType type;
    @Column
    @Enumerated(EnumType.STRING)
    private BackupMode mode;
    @Column
    private long size;
    /**
     * State and status are separate: state is enabled or disabled, while status tracks creating,
     * ready or deleted.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeBackupState state;
    @Column
    @Enumerated(EnumType.STRING)
    private VolumeBackupStatus status;
    /**
     * Large-object column, so the metadata text is not bound by a normal string column length.
     */
    @Column
    @Lob
    private String metadata;
    @Column
    private boolean encrypted;
    /**
     * Defaults to the time the Java object is built; because the annotations sit on fields, a row
     * loaded from the database gets its stored value instead.
     */
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());
    /**
     * lastOpDate also defaults to construction time, and nothing in this class updates it later.
     */
    @Column
    private Timestamp lastOpDate = new Timestamp(System.currentTimeMillis());

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getVolumeUuid() { return volumeUuid; }
    public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getGroupUuid() { return groupUuid; }
    public void setGroupUuid(String groupUuid) { this.groupUuid = groupUuid; }
    public String getAccountUuid() { return accountUuid; }
    public void setAccountUuid(String accountUuid) { this.accountUuid = accountUuid; }
    public VolumeType getType() { return type; }
    public void setType(VolumeType type) { this.type = type; }
    public BackupMode getMode() { return mode; }
    public void setMode(BackupMode mode) { this.mode = mode; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public VolumeBackupState getState() { return state; }
    public void setState(VolumeBackupState state) { this.state = state; }
    public VolumeBackupStatus getStatus() { return status; }
    public void setStatus(VolumeBackupStatus status) { this.status = status; }
    public String getMetadata() { return metadata; }
    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
    public Timestamp getCreateDate() { return createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
}
