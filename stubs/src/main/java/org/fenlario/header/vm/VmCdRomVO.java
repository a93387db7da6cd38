/* Stands in for the host server's record of a VM's CD-ROM: the ISO in it and where the VM's primary
 * storage holds that ISO. */
package org.fenlario.header.vm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VmCdRomVO extends ResourceVO {
    @Column
    private String vmInstanceUuid;
    @Column
    private int deviceId;
    @Column
    private String isoUuid;
    @Column
    private String isoInstallPath;

    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public int getDeviceId() { return deviceId; }
    public void setDeviceId(int deviceId) { this.deviceId = deviceId; }
    public String getIsoUuid() { return isoUuid; }
    public void setIsoUuid(String isoUuid) { this.isoUuid = isoUuid; }
    public String getIsoInstallPath() { return isoInstallPath; }
    public void setIsoInstallPath(String isoInstallPath) { this.isoInstallPath = isoInstallPath; }
}
