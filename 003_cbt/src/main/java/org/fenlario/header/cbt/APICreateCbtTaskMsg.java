/*
 * API request to create a CBT task with a name, a description and the VM instance it is for.
 */
package org.fenlario.header.cbt;

import org.fenlario.header.message.APIMessage;

public class APICreateCbtTaskMsg extends APIMessage {
    private String name;
    private String description;
    /**
     * UUID of the VM instance the new task is for.
     */
    private String vmInstanceUuid;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
}
