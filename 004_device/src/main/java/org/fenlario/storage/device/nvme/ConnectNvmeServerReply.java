/*
 * Reply to a connect request that carries the NVMe target inventories found for the server.
 */
package org.fenlario.storage.device.nvme;

import org.fenlario.header.message.MessageReply;
import java.util.ArrayList;
import java.util.List;

public class ConnectNvmeServerReply extends MessageReply {
    /**
     * Starts as an empty list, so a reply that never sets it reports no targets rather than null.
     */
    private List<NvmeTargetInventory> nvmeTargetInventories = new ArrayList<>();

    public List<NvmeTargetInventory> getNvmeTargetInventories() {
        return nvmeTargetInventories;
    }

    public void setNvmeTargetInventories(List<NvmeTargetInventory> nvmeTargetInventories) {
        this.nvmeTargetInventories = nvmeTargetInventories;
    }
}
