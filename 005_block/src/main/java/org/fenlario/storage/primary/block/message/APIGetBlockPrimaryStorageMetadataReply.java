/*
 * Reply carrying a block primary storage's vendor name and metadata string, the same pair of
 * values APIAddBlockPrimaryStorageMsg takes.
 */
package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.APIReply;

public class APIGetBlockPrimaryStorageMetadataReply extends APIReply {
    private String vendorName;
    private String metadata;

    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
