/*
 * A flow step with no rollback that asks the manager's cdpBackupStorage to delete one VM's CDP
 * data on one backup storage. The step ends only when the completion built in run calls next on
 * the trigger, which it does on success and on failure alike.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CdpBackupStorageManagerImpl$6 extends NoRollbackFlow {
    final String __name__ = "delete-cdp-data";
    final CdpBackupStorageManagerImpl this$0;
    private final String vmUuid;
    private final String backupStorageUuid;

    CdpBackupStorageManagerImpl$6(CdpBackupStorageManagerImpl manager, String vmUuid, String backupStorageUuid) {
        super();
        this.this$0 = manager;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        this$0.cdpBackupStorage.deleteCdpData(vmUuid, backupStorageUuid,
                new CdpBackupStorageManagerImpl$6$1(this, trigger, new AsyncBackup[0], trigger, vmUuid,
                backupStorageUuid));
    }
}
