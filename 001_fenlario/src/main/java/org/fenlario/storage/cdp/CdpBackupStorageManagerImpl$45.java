/*
 * Makes CDP preparation for one VM on one backup storage an undoable workflow step. run calls
 * prepareCdp through the manager's cdpBackupStorage and advances through its completion. rollback
 * calls stopCdp with the same two UUIDs and continues the rollback through a second completion.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class CdpBackupStorageManagerImpl$45 implements Flow {
    final String __name__;

    final CdpBackupStorageManagerImpl manager;

    private final String vmUuid;
    private final String backupStorageUuid;

    CdpBackupStorageManagerImpl$45(CdpBackupStorageManagerImpl manager, String vmUuid, String backupStorageUuid) {
        this.manager = manager;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
        // Set in the constructor, with the same value for every instance.
        this.__name__ = "prepare-cdp";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The step waits here until the completion calls next or fail. Nothing else in run
        // advances the chain.
        manager.cdpBackupStorage.prepareCdp(vmUuid, backupStorageUuid,
                new CdpBackupStorageManagerImpl$45$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback rollback, Map data) {
        // The rollback handle serves as both the async backup and the target of the stop
        // completion.
        manager.cdpBackupStorage.stopCdp(vmUuid, backupStorageUuid,
                new CdpBackupStorageManagerImpl$45$2(this, rollback, new AsyncBackup[0], rollback));
    }
}
