/* Stands in for the host server's extra KVM agent commands. */
package org.fenlario.compute.host;

import org.fenlario.kvm.KVMAgentCommands;

public class MevocoKVMAgentCommands {
    public static class ResizeVolumeCmd extends KVMAgentCommands.AgentCommand {
        private String installPath;
        private long size;
        private String vmUuid;

        public String getInstallPath() { return installPath; }
        public void setInstallPath(String installPath) { this.installPath = installPath; }
        public long getSize() { return size; }
        public void setSize(long size) { this.size = size; }
        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
    }
}
