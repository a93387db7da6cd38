/*
 * API reply carrying a list of SCSI LUN inventories; the list stays null until set.
 */
package org.fenlario.header.storageDevice;

import org.fenlario.header.message.APIReply;
import java.util.List;

public class APIGetScsiLunCandidatesForAttachingVmReply extends APIReply {
    private List<ScsiLunInventory> inventories;

    public List<ScsiLunInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<ScsiLunInventory> inventories) {
        this.inventories = inventories;
    }
}
