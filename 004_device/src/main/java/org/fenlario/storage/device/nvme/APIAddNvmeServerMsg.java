/*
 * API request to register an NVMe server by name and network endpoint, with the transport given as
 * free text.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIMessage;

public class APIAddNvmeServerMsg extends APIMessage {
    private String name;

    private String ip;

    /**
     * Boxed, so it may be null when a request omits it.
     */
    private Integer port;

    /**
     * Free-form string rather than an enum, so its values are not limited by type.
     */
    private String transport;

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

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }
}
