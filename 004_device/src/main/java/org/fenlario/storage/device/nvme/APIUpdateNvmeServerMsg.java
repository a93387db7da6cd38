/*
 * Carries an update request for one NVMe server: the uuid names the stored server, and name
 * carries the name value the request holds.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIMessage;

public class APIUpdateNvmeServerMsg extends APIMessage {
    private String uuid;

    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
