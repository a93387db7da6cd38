/* Stands in for the host server's APIAddPrimaryStorageMsg. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.APIMessage;

public class APIAddPrimaryStorageMsg extends APIMessage {
    private String url;
    private String name;
    private String type;
    private String description;
    private String zoneUuid;
    private String resourceUuid;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getZoneUuid() { return zoneUuid; }
    public void setZoneUuid(String zoneUuid) { this.zoneUuid = zoneUuid; }
    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
}
