/*
 * JPA entity for one row that links a task UUID to a resource UUID and a free-form resource type
 * string.
 */
package org.fenlario.header.cbt;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links a CBT task to a resource: the VM it tracks and the target volumes made for it.
 */
@Entity
@Table
public class CbtTaskResourceRefVO {
    /**
     * The database assigns the id on insert (IDENTITY), so it stays 0 until the row is saved and
     * has no setter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String taskUuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;

    public long getId() { return id; }
    public String getTaskUuid() { return taskUuid; }
    public void setTaskUuid(String taskUuid) { this.taskUuid = taskUuid; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getResourceType() { return resourceType; }
    public void setResourceType(String resourceType) { this.resourceType = resourceType; }
}
