/*
 * Persists one database backup: its name, description, size, status, creation time and
 * last-operation time. Where it is stored lives in DatabaseBackupStorageRefVO rows, and
 * DatabaseBackupInventory builds its API view.
 */
package org.fenlario.header.storage.database.backup;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class DatabaseBackupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private long size;
    /**
     * Stored by constant name.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private DatabaseBackupStatus status;
    /**
     * Both timestamps default to the object's construction time and have no setters; a loaded
     * row's stored values replace them.
     */
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());
    @Column
    private Timestamp lastOpDate = new Timestamp(System.currentTimeMillis());

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public DatabaseBackupStatus getStatus() { return status; }
    public void setStatus(DatabaseBackupStatus status) { this.status = status; }
    public Timestamp getCreateDate() { return createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
}
