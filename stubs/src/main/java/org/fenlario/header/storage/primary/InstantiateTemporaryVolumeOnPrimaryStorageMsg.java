/* Stands in for the host server's message that instantiates a temporary volume. */
package org.fenlario.header.storage.primary;

public class InstantiateTemporaryVolumeOnPrimaryStorageMsg extends InstantiateVolumeOnPrimaryStorageMsg {
    private String originVolumeUuid;

    public String getOriginVolumeUuid() { return originVolumeUuid; }
    public void setOriginVolumeUuid(String originVolumeUuid) { this.originVolumeUuid = originVolumeUuid; }
}
