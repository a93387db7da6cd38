/*
 * Join row linking a CDP task to one resource by uuid and type. CdpTaskVO collects these rows by
 * matching taskUuid, so that column is what ties a ref to its task.
 */
package org.fenlario.header.storage.cdp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "CdpTaskResourceRefVO")
public class CdpTaskResourceRefVO {
    /**
     * Generated by the database on insert and exposed by no getter.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    private String taskUuid;
    @Column
    private String resourceUuid;
    /**
     * Free-form string; no enum restricts its values.
     */
    @Column
    private String resourceType;

    public String getTaskUuid() {
        return taskUuid;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
