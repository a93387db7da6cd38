/* Stands in for the host server's reply with the hosts a VM may start on. */
package org.fenlario.header.vm;

import java.util.ArrayList;
import java.util.List;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;

public class GetVmStartingCandidateClustersHostsReply extends MessageReply {
    private List<HostInventory> hostInventories = new ArrayList<>();

    public List<HostInventory> getHostInventories() { return hostInventories; }
    public void setHostInventories(List<HostInventory> hostInventories) { this.hostInventories = hostInventories; }
}
