/* Stands in for the host server's view of a tag on a resource. */
package org.fenlario.header.tag;

import java.io.Serializable;

public class TagInventory implements Serializable {
    private String uuid;
    private String resourceUuid;
    private String resourceType;
    private String tag;
    private String type;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public String getResourceType() { return resourceType; }
    public void setResourceType(String resourceType) { this.resourceType = resourceType; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
