/* Stands in for the host server's message that migrates a running VM to another host. */
package org.fenlario.header.vm;

import org.fenlario.header.message.NeedReplyMessage;

public class MigrateVmMsg extends NeedReplyMessage implements VmInstanceMessage {
    private String vmInstanceUuid;
    private String hostUuid;

    @Override
    public String getVmInstanceUuid() { return vmInstanceUuid; }
    public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
    public String getHostUuid() { return hostUuid; }
    public void setHostUuid(String hostUuid) { this.hostUuid = hostUuid; }
}
