/*
 * Serializable view of a RAID controller, built from any one drive record on that controller.
 */
package org.fenlario.storage.device.localRaid;

import java.io.Serializable;

public class RaidControllerInventory implements Serializable {
    private String hostUuid;

    private String name;

    /**
     * Boxed, but never null when built by valueOf.
     */
    private Integer adapterNumber;

    /**
     * Copies the host uuid, controller name and adapter number from the drive. The drive's int
     * adapter number is boxed here, so it is never null.
     */
    public static RaidControllerInventory valueOf(RaidPhysicalDriveVO drive) {
        RaidControllerInventory inv = new RaidControllerInventory();
        inv.setHostUuid(drive.getHostUuid());
        inv.setName(drive.getControllerName());
        inv.setAdapterNumber(drive.getAdapterNumber());
        return inv;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAdapterNumber() {
        return adapterNumber;
    }

    public void setAdapterNumber(Integer adapterNumber) {
        this.adapterNumber = adapterNumber;
    }
}
