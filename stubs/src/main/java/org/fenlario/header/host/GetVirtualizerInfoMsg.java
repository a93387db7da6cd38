/* Stands in for the host server's request for the hypervisor versions of a host and its VMs. */
package org.fenlario.header.host;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class GetVirtualizerInfoMsg extends NeedReplyMessage implements HostMessage {
    private String hostUuid;
    private List<String> vmInstanceUuids;

    @Override
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
    public List<String> getVmInstanceUuids() { return vmInstanceUuids; }
    public void setVmInstanceUuids(List<String> vmInstanceUuids) { this.vmInstanceUuids = vmInstanceUuids; }
}
