/*
 * API request to delete the NVMe server identified by uuid.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIMessage;

public class APIDeleteNvmeServerMsg extends APIMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
