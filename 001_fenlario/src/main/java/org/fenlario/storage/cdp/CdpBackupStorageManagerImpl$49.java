/*
 * Flow step that starts a CDP task for one VM by calling runCdp on the manager's cdpBackupStorage
 * with a given policy, backup storage and bandwidth. The step does not finish in run. It advances
 * or fails only when the completion it passes in is called.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CdpBackupStorageManagerImpl$49 extends NoRollbackFlow {
    final String __name__ = "run-cdp-task-with-policy";
    final CdpBackupStorageManagerImpl manager;
    private final String val$vmUuid;
    private final String val$policyUuid;
    private final String val$backupStorageUuid;
    private final long val$backupBandwidth;
    
    CdpBackupStorageManagerImpl$49(final CdpBackupStorageManagerImpl cdpBackupStorageManagerImpl, final String val$vmUuid, final String val$policyUuid, final String val$backupStorageUuid, final long val$backupBandwidth) {
        super();
        this.manager = cdpBackupStorageManagerImpl;
        this.val$vmUuid = val$vmUuid;
        this.val$policyUuid = val$policyUuid;
        this.val$backupStorageUuid = val$backupStorageUuid;
        this.val$backupBandwidth = val$backupBandwidth;
    }
    
    /**
     * data is not read, because every input comes from the values captured at construction.
     */
    public void run(final FlowTrigger flowTrigger, final Map data) {
        this.manager.cdpBackupStorage.runCdp(this.val$vmUuid, this.val$policyUuid, this.val$backupStorageUuid, this.val$backupBandwidth, new CdpBackupStorageManagerImpl$49$1(this, flowTrigger, new AsyncBackup[0], flowTrigger));
    }
}
