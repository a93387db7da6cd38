/* Stands in for the host server's API message that creates a scheduled job on a resource. */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIMessage;

public class APICreateSchedulerJobMsg extends APIMessage {
    private String name;
    private String type;
    private String targetResourceUuid;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTargetResourceUuid() { return targetResourceUuid; }
    public void setTargetResourceUuid(String targetResourceUuid) { this.targetResourceUuid = targetResourceUuid; }
}
