/*
 * API event confirming an NVMe server deletion. It carries no data beyond APIEvent.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.APIEvent;

public class APIDeleteNvmeServerEvent extends APIEvent {
    public APIDeleteNvmeServerEvent() {
    }

    public APIDeleteNvmeServerEvent(String apiId) {
        super(apiId);
    }
}
