/*
 * Flow step named unexport-volumes-if-need that asks the hypervisor backend to unexport a VM's
 * given NBD volumes for recovery, then moves on or fails through CbtBackupManagerImpl$13$1. It
 * runs only when force is set, which is exactly when the exported-volume check is skipped, and it
 * has no rollback.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CbtBackupManagerImpl$13 extends NoRollbackFlow {
    final CbtBackupManagerImpl this$0;
    private final boolean val$force;
    private final CbtBackupHypervisorBackend val$backend;
    private final String val$vmUuid;
    private final List val$volumeUuids;
    final String __name__ = "unexport-volumes-if-need";

    CbtBackupManagerImpl$13(CbtBackupManagerImpl cbtBackupManagerImpl, boolean force, CbtBackupHypervisorBackend cbtBackupHypervisorBackend, String vmUuid, List volumeUuids) {
        this.this$0 = cbtBackupManagerImpl;
        this.val$force = force;
        this.val$backend = cbtBackupHypervisorBackend;
        this.val$vmUuid = vmUuid;
        this.val$volumeUuids = volumeUuids;
    }

    /**
     * Skipped when force is false.
     */
    public boolean skip(Map data) {
        return !this.val$force;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.val$backend.unexportNbdVolumesForRecovery(this.val$vmUuid, this.val$volumeUuids, new CbtBackupManagerImpl$13$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
