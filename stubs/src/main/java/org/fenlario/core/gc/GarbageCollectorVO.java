/* Stands in for the host server's garbage-collector job record: a submitted job, the collector
 * class that runs it, the fields it keeps (as JSON) and its status. */
package org.fenlario.core.gc;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "GarbageCollectorVO")
public class GarbageCollectorVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String name;
    @Column
    private String runnerClass;
    @Column
    @Lob
    private String context;
    @Column
    private String status;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRunnerClass() { return runnerClass; }
    public void setRunnerClass(String runnerClass) { this.runnerClass = runnerClass; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
