/* Stands in for the host server's GetVmInstanceMetadataFromPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class GetVmInstanceMetadataFromPrimaryStorageReply extends MessageReply {
    private String metadata;

    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
