/*
 * JPA entity for one CBT task, keyed by a UUID the caller sets.
 */
package org.fenlario.header.cbt;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class CbtTaskVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String name;
    @Column
    private String description;
    /**
     * Stored as the constant's name, so renaming a CbtTaskStatus constant leaves rows that no
     * longer match it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private CbtTaskStatus status;
    /**
     * Both dates default to the moment the object is built. createDate has no setter, and only
     * lastOpDate can be changed later.
     */
    @Column
    private Timestamp createDate = new Timestamp(System.currentTimeMillis());
    @Column
    private Timestamp lastOpDate = new Timestamp(System.currentTimeMillis());

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public CbtTaskStatus getStatus() { return status; }
    public void setStatus(CbtTaskStatus status) { this.status = status; }
    public Timestamp getCreateDate() { return createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
    public void setLastOpDate(Timestamp lastOpDate) { this.lastOpDate = lastOpDate; }
}
