/*
 * Serializable, client-facing copy of one RAID physical drive record, built field by field from
 * RaidPhysicalDriveVO. The locate status enum is flattened to its name string, and the VO's
 * primitive numbers become boxed values. The collection form maps each record, in iteration order,
 * into a new list.
 */
package org.fenlario.storage.device.localRaid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RaidPhysicalDriveInventory implements Serializable {
    private String uuid;

    private String hostUuid;

    private String controllerName;

    /**
     * When built by valueOf, this and the next two numbers are never null, because the VO keeps
     * them as primitive ints; an unset VO field yields 0, not null.
     */
    private Integer adapterNumber;

    private Integer enclosureDeviceId;

    private Integer slotNumber;

    private String wwn;

    private String serialNumber;

    private String deviceModel;

    /**
     * Boxed from the VO's primitive long, so valueOf gives 0 rather than null when the VO has no
     * size set.
     */
    private Long size;

    private String driveState;

    private String driveType;

    /**
     * Kept as a String holding the enum name: "Enabled", "Disabled", or null when the VO has no
     * status.
     */
    private String locateStatus;

    public static RaidPhysicalDriveInventory valueOf(RaidPhysicalDriveVO vo) {
        RaidPhysicalDriveInventory inv = new RaidPhysicalDriveInventory();
        inv.setUuid(vo.getUuid());
        inv.setHostUuid(vo.getHostUuid());
        inv.setControllerName(vo.getControllerName());
        inv.setAdapterNumber(vo.getAdapterNumber());
        inv.setEnclosureDeviceId(vo.getEnclosureDeviceId());
        inv.setSlotNumber(vo.getSlotNumber());
        inv.setWwn(vo.getWwn());
        inv.setSerialNumber(vo.getSerialNumber());
        inv.setDeviceModel(vo.getDeviceModel());
        inv.setSize(vo.getSize());
        inv.setDriveState(vo.getDriveState());
        inv.setDriveType(vo.getDriveType());
        // LocateStatus does not override toString, so this yields the constant's name. The null
        // check keeps a missing status as null instead of throwing.
        inv.setLocateStatus(vo.getLocateStatus() == null ? null : vo.getLocateStatus().toString());
        return inv;
    }

    /**
     * Builds a new list in the collection's iteration order, one inventory per VO. An empty
     * collection gives an empty list, and duplicates are kept.
     */
    public static List<RaidPhysicalDriveInventory> valueOf(Collection<RaidPhysicalDriveVO> vos) {
        List<RaidPhysicalDriveInventory> invs = new ArrayList<>();
        for (RaidPhysicalDriveVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public String getLocateStatus() {
        return locateStatus;
    }

    public void setLocateStatus(String locateStatus) {
        this.locateStatus = locateStatus;
    }
}
