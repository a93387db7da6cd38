/* Stands in for the host server's description of a disk given with a VM (not a volume): where it
 * comes from (source type and uuid), handed to the parts that can attach such a disk. */
package org.fenlario.header.vm;

public class DiskAO {
    private String sourceType;
    private String sourceUuid;

    public String getSourceType() { return sourceType; }
    public void setSourceType(String sourceType) { this.sourceType = sourceType; }
    public String getSourceUuid() { return sourceUuid; }
    public void setSourceUuid(String sourceUuid) { this.sourceUuid = sourceUuid; }
}
