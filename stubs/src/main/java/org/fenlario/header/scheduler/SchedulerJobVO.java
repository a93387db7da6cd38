/* Stands in for the host server's record of a scheduled job. */
package org.fenlario.header.scheduler;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Lob;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class SchedulerJobVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String targetResourceUuid;
    @Column
    private String jobClassName;
    @Column
    @Lob
    private String jobData;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTargetResourceUuid() { return targetResourceUuid; }
    public void setTargetResourceUuid(String targetResourceUuid) { this.targetResourceUuid = targetResourceUuid; }
    public String getJobClassName() { return jobClassName; }
    public void setJobClassName(String jobClassName) { this.jobClassName = jobClassName; }
    public String getJobData() { return jobData; }
    public void setJobData(String jobData) { this.jobData = jobData; }
}
