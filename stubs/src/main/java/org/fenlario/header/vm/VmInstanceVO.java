/* Stands in for the host server's VM record. */
package org.fenlario.header.vm;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "VmInstanceVO")
public class VmInstanceVO extends VmInstanceAO {

    @javax.persistence.Column
    private String architecture;
    @javax.persistence.Column
    private String guestOsType;

    public String getArchitecture() { return architecture; }
    public void setArchitecture(String architecture) { this.architecture = architecture; }
    public String getGuestOsType() { return guestOsType; }
    public void setGuestOsType(String guestOsType) { this.guestOsType = guestOsType; }

    public org.fenlario.header.volume.VolumeVO getRootVolume() {
        return getRootVolumeUuid() == null ? null : org.fenlario.core.db.Q.New(org.fenlario.header.volume.VolumeVO.class).eq(org.fenlario.header.vo.ResourceVO_.uuid, getRootVolumeUuid()).find();
    }

    /** The VM's root and data volumes. */
    public java.util.List<org.fenlario.header.volume.VolumeVO> getAllDiskVolumes() {
        return org.fenlario.core.db.Q.New(org.fenlario.header.volume.VolumeVO.class)
                .eq(org.fenlario.header.volume.VolumeAO_.vmInstanceUuid, getUuid())
                .in(org.fenlario.header.volume.VolumeAO_.type, java.util.Arrays.asList(org.fenlario.header.volume.VolumeType.Root, org.fenlario.header.volume.VolumeType.Data))
                .list();
    }

    public VmInstanceInventory toInventory() {
        return VmInstanceInventory.valueOf(this);
    }
}
