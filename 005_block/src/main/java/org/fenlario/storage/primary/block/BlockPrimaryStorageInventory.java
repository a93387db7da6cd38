/*
 * Builds the API view of a block primary storage: the common primary storage fields come from the
 * record, while vendor name and array metadata are read from system tags of the storage's uuid.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

public class BlockPrimaryStorageInventory extends PrimaryStorageInventory {
    private String vendorName;
    private String metadata;

    /**
     * Leaves vendorName and metadata null until they are set.
     */
    public BlockPrimaryStorageInventory() {
    }

    public BlockPrimaryStorageInventory(PrimaryStorageVO vo) {
        super(vo);
        // Both values come from this storage's VENDOR and METADATA system tags, each read by its
        // own token, not from the database record.
        vendorName = BlockPrimaryStorageSystemTags.VENDOR.getTokenByResourceUuid(vo.getUuid(), BlockPrimaryStorageSystemTags.VENDOR_TOKEN);
        metadata = BlockPrimaryStorageSystemTags.METADATA.getTokenByResourceUuid(vo.getUuid(), BlockPrimaryStorageSystemTags.METADATA_TOKEN);
    }

    /**
     * Same as the constructor; the metadata API handler uses it to fill its reply.
     */
    public static BlockPrimaryStorageInventory valueOf(PrimaryStorageVO vo) {
        return new BlockPrimaryStorageInventory(vo);
    }

    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
