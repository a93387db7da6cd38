/*
 * JPA entity for a SCSI LUN reached over fibre channel, kept in its own table. It adds only the
 * UUID of its fibre channel storage to the columns inherited from ScsiLunVO.
 */
package org.fenlario.storage.device.fibreChannel;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.storageDevice.ScsiLunVO;

@Entity
@Table(name = "FiberChannelLunVO")
public class FiberChannelLunVO extends ScsiLunVO {
    @Column
    private String fiberChannelStorageUuid;

    public String getFiberChannelStorageUuid() {
        return fiberChannelStorageUuid;
    }

    public void setFiberChannelStorageUuid(String fiberChannelStorageUuid) {
        this.fiberChannelStorageUuid = fiberChannelStorageUuid;
    }
}
