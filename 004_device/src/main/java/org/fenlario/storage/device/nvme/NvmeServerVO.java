/*
 * JPA entity for an NVMe server that adds name, address, port, transport and state to the shared
 * ResourceVO columns. NvmeServerInventory copies these into replies, and the tests insert rows
 * with JSON naming these same properties.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.storage.device.StorageDeviceState;

@Entity
@Table(name = "NvmeServerVO")
public class NvmeServerVO extends ResourceVO {
    @Column
    private String name;

    @Column
    private String ip;

    /**
     * Primitive int, so an unset port reads as 0 and never as null.
     */
    @Column
    private int port;

    /**
     * Transport kept as free text; the tests store "tcp".
     */
    @Column
    private String transport;

    /**
     * Persisted by enum constant name, such as "Enabled" in the test rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private StorageDeviceState state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public StorageDeviceState getState() {
        return state;
    }

    public void setState(StorageDeviceState state) {
        this.state = state;
    }
}
