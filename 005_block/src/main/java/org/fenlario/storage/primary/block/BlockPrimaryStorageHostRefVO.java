package org.fenlario.storage.primary.block;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO;

/**
 * A host of a block primary storage: its iSCSI initiator name and the metadata the array keeps
 * for it (the array's host id).
 */
@Entity
public class BlockPrimaryStorageHostRefVO extends PrimaryStorageHostRefVO {
    @Column
    private String initiatorName;
    @Column
    private String metadata;

    public String getInitiatorName() { return initiatorName; }
    public void setInitiatorName(String initiatorName) { this.initiatorName = initiatorName; }
    public String getMetadata() { return metadata; }
    public void setMetadata(String metadata) { this.metadata = metadata; }
}
