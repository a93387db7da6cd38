/* Stands in for the host server's reply with the hypervisor versions of a host's VMs. */
package org.fenlario.header.host;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.message.MessageReply;

public class GetVirtualizerInfoReply extends MessageReply {
    public static class VmVirtualizerInfo {
        private String vmInstanceUuid;
        private String currentQemuVersion;

        public String getVmInstanceUuid() { return vmInstanceUuid; }
        public void setVmInstanceUuid(String vmInstanceUuid) { this.vmInstanceUuid = vmInstanceUuid; }
        public String getCurrentQemuVersion() { return currentQemuVersion; }
        public void setCurrentQemuVersion(String currentQemuVersion) { this.currentQemuVersion = currentQemuVersion; }
    }

    private List<VmVirtualizerInfo> vmInfoList = new ArrayList<>();

    public List<VmVirtualizerInfo> getVmInfoList() { return vmInfoList; }
    public void setVmInfoList(List<VmVirtualizerInfo> vmInfoList) { this.vmInfoList = vmInfoList; }
}
