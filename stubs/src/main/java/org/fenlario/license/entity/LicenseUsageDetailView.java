/* Stands in for the host server's line of licence usage: which resource uses how much. */
package org.fenlario.license.entity;

public class LicenseUsageDetailView {
    private String resourceType;
    private String resourceUuid;
    private Long usage;

    public LicenseUsageDetailView usedByResource(String resourceType, String resourceUuid) {
        this.resourceType = resourceType;
        this.resourceUuid = resourceUuid;
        return this;
    }

    public LicenseUsageDetailView withUsage(Long usage) {
        this.usage = usage;
        return this;
    }

    public String getResourceType() { return resourceType; }
    public String getResourceUuid() { return resourceUuid; }
    public Long getUsage() { return usage; }
}
