/* Stands in for the host server's address of a virtual device on a VM's bus. */
package org.fenlario.header.vm.devices;

public class DeviceAddress {
    private String type;
    private String bus;
    private String controller;
    private String unit;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getBus() { return bus; }
    public void setBus(String bus) { this.bus = bus; }
    public String getController() { return controller; }
    public void setController(String controller) { this.controller = controller; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
