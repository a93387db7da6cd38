package org.fenlario.storage.primary.sharedblock;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO;

/**
 * A host's attachment to a shared-block group, with the lock host id the host holds in the group.
 */
@Entity
@DiscriminatorValue("SharedBlockHostRef")
public class SharedBlockGroupPrimaryStorageHostRefVO extends PrimaryStorageHostRefVO {
    @Column
    private Integer hostId;

    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }
}
