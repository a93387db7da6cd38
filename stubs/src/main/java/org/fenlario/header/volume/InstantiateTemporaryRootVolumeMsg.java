/* Stands in for the host server's volume-service message that instantiates a temporary root volume. */
package org.fenlario.header.volume;

public class InstantiateTemporaryRootVolumeMsg extends InstantiateRootVolumeMsg {
    private String originVolumeUuid;

    public String getOriginVolumeUuid() { return originVolumeUuid; }
    public void setOriginVolumeUuid(String originVolumeUuid) { this.originVolumeUuid = originVolumeUuid; }
}
