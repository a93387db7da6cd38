/*
 * Flow step named check-exported-volumes that asks the hypervisor backend which of a VM's given
 * volumes are already exported for recovery. The completion CbtBackupManagerImpl$12$1 fails the
 * flow if any volume is. The step is skipped when force is set and has no rollback.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CbtBackupManagerImpl$12 extends NoRollbackFlow {
    final CbtBackupManagerImpl this$0;
    private final boolean val$force;
    private final CbtBackupHypervisorBackend val$backend;
    private final String val$vmUuid;
    private final List val$volumeUuids;
    final String __name__ = "check-exported-volumes";

    CbtBackupManagerImpl$12(CbtBackupManagerImpl cbtBackupManagerImpl, boolean force, CbtBackupHypervisorBackend cbtBackupHypervisorBackend, String vmUuid, List volumeUuids) {
        this.this$0 = cbtBackupManagerImpl;
        this.val$force = force;
        this.val$backend = cbtBackupHypervisorBackend;
        this.val$vmUuid = vmUuid;
        this.val$volumeUuids = volumeUuids;
    }

    /**
     * Skipped exactly when force is true, the opposite of the unexport step's skip rule.
     */
    public boolean skip(Map data) {
        return this.val$force;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.val$backend.listExportedVolumesForRecovery(this.val$vmUuid, this.val$volumeUuids, new CbtBackupManagerImpl$12$1(this, trigger, new AsyncBackup[0], this.val$vmUuid, trigger));
    }
}
