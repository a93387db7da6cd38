/*
 * Describes one block device path under a multipath LUN: its name, SCSI address, status and the
 * target it reaches, all kept as strings.
 */
package org.fenlario.storage.device.multipath;

public class DeviceTO {
    private String name;

    /**
     * SCSI host:channel:target:lun address held as one string, e.g. "2:0:0:1", not split into
     * numbers.
     */
    private String hctl;

    private String status;

    private String target;

    private String targetType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHctl() {
        return hctl;
    }

    public void setHctl(String hctl) {
        this.hctl = hctl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
