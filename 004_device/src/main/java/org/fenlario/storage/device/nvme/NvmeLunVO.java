/*
 * JPA entity for an NVMe LUN that adds a stored state and the uuid of its target to the shared LUN
 * fields inherited from LunAO.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.storage.device.StorageDeviceState;
import org.fenlario.header.storageDevice.LunAO;

@Entity
@Table(name = "NvmeLunVO")
public class NvmeLunVO extends LunAO {
    /**
     * Stored by enum constant name, so renaming a StorageDeviceState constant leaves existing rows
     * with a name that no longer maps.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private StorageDeviceState state;

    public StorageDeviceState getState() {
        return state;
    }

    public void setState(StorageDeviceState state) {
        this.state = state;
    }

    /**
     * NvmeTargetInventory.valueOf matches this column against a target's uuid to collect that
     * target's LUN wwids.
     */
    @Column
    private String nvmeTargetUuid;

    public String getNvmeTargetUuid() {
        return nvmeTargetUuid;
    }

    public void setNvmeTargetUuid(String nvmeTargetUuid) {
        this.nvmeTargetUuid = nvmeTargetUuid;
    }
}
