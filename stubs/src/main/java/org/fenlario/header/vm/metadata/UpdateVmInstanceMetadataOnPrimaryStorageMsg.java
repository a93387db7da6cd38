/* Stands in for the host server's UpdateVmInstanceMetadataOnPrimaryStorageMsg. */
package org.fenlario.header.vm.metadata;

import org.fenlario.header.message.NeedReplyMessage;

public class UpdateVmInstanceMetadataOnPrimaryStorageMsg extends NeedReplyMessage {
    private String rootVolumeUuid;

    public String getRootVolumeUuid() { return rootVolumeUuid; }
    public void setRootVolumeUuid(String rootVolumeUuid) { this.rootVolumeUuid = rootVolumeUuid; }
}
