/* Stands in for the host server's API message that puts a system tag on a resource. */
package org.fenlario.header.tag;

import org.fenlario.header.message.APIMessage;

public class APICreateSystemTagMsg extends APIMessage {
    private String resourceType;
    private String resourceUuid;
    private String tag;

    public String getResourceType() { return resourceType; }
    public void setResourceType(String resourceType) { this.resourceType = resourceType; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
}
