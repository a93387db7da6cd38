/*
 * Flow step named export-nbd-volumes-for-recovery that asks the hypervisor backend to export a
 * VM's given NBD volumes for recovery. Through CbtBackupManagerImpl$14$1, it leaves the returned
 * volume infos in the shared array before moving on. Unlike the check and unexport steps, it
 * overrides no skip condition, and it has no rollback.
 */
package org.fenlario.storage.cbt;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CbtBackupManagerImpl$14 extends NoRollbackFlow {
    final CbtBackupManagerImpl this$0;
    private final CbtBackupHypervisorBackend val$backend;
    private final String val$vmUuid;
    private final List val$volumeUuids;
    /**
     * One-element holder passed through to the completion, which fills index 0.
     */
    private final List[] val$volumeInfos;
    final String __name__ = "export-nbd-volumes-for-recovery";

    CbtBackupManagerImpl$14(CbtBackupManagerImpl cbtBackupManagerImpl, CbtBackupHypervisorBackend cbtBackupHypervisorBackend, String vmUuid, List volumeUuids, List[] volumeInfos) {
        this.this$0 = cbtBackupManagerImpl;
        this.val$backend = cbtBackupHypervisorBackend;
        this.val$vmUuid = vmUuid;
        this.val$volumeUuids = volumeUuids;
        this.val$volumeInfos = volumeInfos;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        this.val$backend.exportNbdVolumesForRecovery(this.val$vmUuid, this.val$volumeUuids, new CbtBackupManagerImpl$14$1(this, trigger, new AsyncBackup[0], this.val$volumeInfos, trigger));
    }
}
