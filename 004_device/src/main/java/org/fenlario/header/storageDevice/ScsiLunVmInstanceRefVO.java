/*
 * Entity linking a SCSI LUN to a VM. It records the device id the LUN takes in the VM and whether
 * multipath was used, and gets its uuid from ResourceVO.
 */
package org.fenlario.header.storageDevice;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table(name = "ScsiLunVmInstanceRefVO")
public class ScsiLunVmInstanceRefVO extends ResourceVO {
    @Column
    private String scsiLunUuid;

    @Column
    private String vmInstanceUuid;

    /**
     * A primitive int, so it reads 0 until set.
     */
    @Column
    private int deviceId;

    /**
     * Named the positive way round, while APIAttachScsiLunToVmInstanceMsg carries
     * disableMultiPath.
     */
    @Column
    private boolean attachMultipath;

    public String getScsiLunUuid() {
        return scsiLunUuid;
    }

    public void setScsiLunUuid(String scsiLunUuid) {
        this.scsiLunUuid = scsiLunUuid;
    }

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isAttachMultipath() {
        return attachMultipath;
    }

    public void setAttachMultipath(boolean attachMultipath) {
        this.attachMultipath = attachMultipath;
    }
}
