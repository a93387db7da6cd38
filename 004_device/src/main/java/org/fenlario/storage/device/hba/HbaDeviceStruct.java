/*
 * Plain holder for the attributes of one host bus adapter port: device name, port and node names,
 * port state, speed and symbolic name. All are kept as strings, and nothing here parses, checks or
 * converts them.
 */
package org.fenlario.storage.device.hba;

public class HbaDeviceStruct {
    private String name;

    private String portName;

    private String nodeName;

    /**
     * Keeps whatever text the setter received, so comparing states means comparing raw strings.
     */
    private String portState;

    private String speed;

    private String symbolicName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPortState() {
        return portState;
    }

    public void setPortState(String portState) {
        this.portState = portState;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSymbolicName() {
        return symbolicName;
    }

    public void setSymbolicName(String symbolicName) {
        this.symbolicName = symbolicName;
    }
}
