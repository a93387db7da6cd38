/* Stands in for the host server's reply listing the data volumes a VM may attach. */
package org.fenlario.header.vm;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.volume.VolumeInventory;

public class APIGetVmAttachableDataVolumeReply extends APIReply {
    private List<VolumeInventory> inventories;

    public List<VolumeInventory> getInventories() { return inventories; }
    public void setInventories(List<VolumeInventory> inventories) { this.inventories = inventories; }
}
