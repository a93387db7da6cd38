/* Stands in for the host server's record of one virtual device of a VM (which resource, at which address). */
package org.fenlario.header.vm.devices;

public class VirtualDeviceInfo {
    private String resourceUuid;
    private DeviceAddress deviceAddress;

    public VirtualDeviceInfo() {
    }

    public VirtualDeviceInfo(String resourceUuid, DeviceAddress deviceAddress) {
        this.resourceUuid = resourceUuid;
        this.deviceAddress = deviceAddress;
    }

    public String getResourceUuid() { return resourceUuid; }
    public void setResourceUuid(String resourceUuid) { this.resourceUuid = resourceUuid; }
    public DeviceAddress getDeviceAddress() { return deviceAddress; }
    public void setDeviceAddress(DeviceAddress deviceAddress) { this.deviceAddress = deviceAddress; }
}
