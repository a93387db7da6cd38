/*
 * Defines a workflow step named "destroy-cdp" that asks the outer manager's CDP backup storage to
 * destroy CDP for one VM on one backup storage. It defines only run and no rollback step.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class CdpBackupStorageManagerImpl$25 extends NoRollbackFlow {

    final String __name__ = "destroy-cdp";


    final CdpBackupStorageManagerImpl outer;

    private final String vmUuid;

    private final String backupStorageUuid;

    CdpBackupStorageManagerImpl$25(CdpBackupStorageManagerImpl outer, String vmUuid, String backupStorageUuid) {
        this.outer = outer;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        super();
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // run never calls trigger.next() itself, so the flow moves on only through the callback.
        // The trigger is passed twice: once as the callback's backup and once as the trigger the
        // callback keeps.
        outer.cdpBackupStorage.destroyCdp(vmUuid, backupStorageUuid,
                new CdpBackupStorageManagerImpl$25$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
