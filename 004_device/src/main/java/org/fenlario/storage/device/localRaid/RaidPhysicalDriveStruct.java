/*
 * Plain carrier of one physical drive's hardware fields: the same set as RaidPhysicalDriveVO minus
 * the uuid, host uuid and locate status. It is not Serializable. Its numbers are boxed, so any of
 * them may be null, unlike the VO's primitive ints and long.
 */
package org.fenlario.storage.device.localRaid;

public class RaidPhysicalDriveStruct {
    private String controllerName;

    private Integer adapterNumber;

    /**
     * Integer here, while the VO uses int, so copying a null value into the VO's int setter throws
     * NullPointerException on unboxing; the same holds for adapterNumber and slotNumber.
     */
    private Integer enclosureDeviceId;

    private Integer slotNumber;

    private String wwn;

    private String serialNumber;

    private String deviceModel;

    /**
     * Long, matching the inventory's type, whereas the VO holds size as a primitive long.
     */
    private Long size;

    /**
     * driveState and driveType are free text here, as in the VO and the inventory, not enums.
     */
    private String driveState;

    private String driveType;

    public String getControllerName() {
        return controllerName;
    }

    public void setControllerName(String controllerName) {
        this.controllerName = controllerName;
    }

    public Integer getAdapterNumber() {
        return adapterNumber;
    }

    public void setAdapterNumber(Integer adapterNumber) {
        this.adapterNumber = adapterNumber;
    }

    public Integer getEnclosureDeviceId() {
        return enclosureDeviceId;
    }

    public void setEnclosureDeviceId(Integer enclosureDeviceId) {
        this.enclosureDeviceId = enclosureDeviceId;
    }

    public Integer getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(Integer slotNumber) {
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

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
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
}
