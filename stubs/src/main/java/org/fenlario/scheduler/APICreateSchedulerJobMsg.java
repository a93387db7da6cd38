/* Stands in for the host server's API message that creates a scheduled job on a resource, with the
 * job type's parameters (JSON). */
package org.fenlario.scheduler;

import org.fenlario.header.message.APIMessage;

public class APICreateSchedulerJobMsg extends APIMessage {
    private String name;
    private String type;
    private String targetResourceUuid;
    private String parameters;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTargetResourceUuid() { return targetResourceUuid; }
    public void setTargetResourceUuid(String targetResourceUuid) { this.targetResourceUuid = targetResourceUuid; }
    public String getParameters() { return parameters; }
    public void setParameters(String parameters) { this.parameters = parameters; }
}
