package org.fenlario.storage.backup;

import org.fenlario.kvm.KVMAgentCommands;

/** Commands and responses of the KVM agent's volume backup calls. */
public class VolumeBackupKvmCommands {
    public static final String CANCEL_BACKUP_JOBS_PATH = "/volumebackup/jobs/cancel";

    /** Cancels the backup jobs running for a VM, or for one of its volumes when volumeUuid is set. */
    public static class CancelBackupJobsCmd extends KVMAgentCommands.AgentCommand {
        private String vmUuid;
        private String volumeUuid;

        public String getVmUuid() { return vmUuid; }
        public void setVmUuid(String vmUuid) { this.vmUuid = vmUuid; }
        public String getVolumeUuid() { return volumeUuid; }
        public void setVolumeUuid(String volumeUuid) { this.volumeUuid = volumeUuid; }
    }

    public static class CancelBackupJobsResponse extends KVMAgentCommands.AgentResponse {
    }
}
