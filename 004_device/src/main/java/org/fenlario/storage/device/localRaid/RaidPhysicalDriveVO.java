/*
 * JPA entity persisting one physical drive under a RAID controller in the RaidPhysicalDriveVO
 * table, with identity and common columns inherited from ResourceVO. Numeric columns are
 * primitives, so they default to 0 and never read back as null. The locate status is stored by
 * enum name. RaidPhysicalDriveInventory and RaidControllerInventory are both built from this
 * entity.
 */
package org.fenlario.storage.device.localRaid;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table(name = "RaidPhysicalDriveVO")
public class RaidPhysicalDriveVO extends ResourceVO {
    /**
     * Links the drive to its host by uuid as a plain column, not a JPA relationship, so no JPA
     * cascade applies to it.
     */
    @Column
    private String hostUuid;

    @Column
    private String controllerName;

    /**
     * Primitive int: an unset value is stored and read as 0, which cannot be told apart from
     * adapter 0.
     */
    @Column
    private int adapterNumber;

    @Column
    private int enclosureDeviceId;

    @Column
    private int slotNumber;

    @Column
    private String wwn;

    @Column
    private String serialNumber;

    @Column
    private String deviceModel;

    /**
     * Primitive long, so it is 0 when unset.
     */
    @Column
    private long size;

    /**
     * driveState and driveType are free-form strings with no enum check.
     */
    @Column
    private String driveState;

    @Column
    private String driveType;

    /**
     * Stored as the constant name, so reordering LocateStatus constants does not change saved
     * rows, but renaming one would leave rows that no longer map to any constant.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private LocateStatus locateStatus;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public int getAdapterNumber() {
        return adapterNumber;
    }

    public void setAdapterNumber(int adapterNumber) {
        this.adapterNumber = adapterNumber;
    }

    public int getEnclosureDeviceId() {
        return enclosureDeviceId;
    }

    public void setEnclosureDeviceId(int enclosureDeviceId) {
        this.enclosureDeviceId = enclosureDeviceId;
    }

    public int getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDriveState() {
        return driveState;
    }

    public void setDriveState(String driveState) {
        this.driveState = driveState;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public LocateStatus getLocateStatus() {
        return locateStatus;
    }

    public void setLocateStatus(LocateStatus locateStatus) {
        this.locateStatus = locateStatus;
    }
}
