package org.fenlario.storage.primary.block.message;

import org.fenlario.header.message.APIParam;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.storage.primary.block.BlockPrimaryStorageConstants;

/**
 * Adds a block primary storage: LUNs of a storage array of the given vendor, reached over iSCSI.
 * metadata holds the array's address and account, as the vendor's backend reads it.
 */
public class APIAddBlockPrimaryStorageMsg extends APIAddPrimaryStorageMsg {
    @APIParam(maxLength = 255)
    private String vendorName;
    @APIParam(maxLength = 2048)
    private String metadata;

    public APIAddBlockPrimaryStorageMsg() {
        setType(BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE);
    }

    @Override
    public String getType() {
        return BlockPrimaryStorageConstants.BLOCK_PRIMARY_STORAGE_TYPE;
    }

    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
