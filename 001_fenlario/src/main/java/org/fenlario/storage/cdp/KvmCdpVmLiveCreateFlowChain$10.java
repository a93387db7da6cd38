/*
 * A no-rollback workflow step that calls unexportRp on the chain's cdpBackupStorage for one VM and
 * one backup storage, passing the group id from the chain's message. run never calls the trigger
 * itself, so the chain moves on only when the callback created here reports back.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class KvmCdpVmLiveCreateFlowChain$10 extends NoRollbackFlow {
            final String __name__ = "un-export-rp-from-server";

    final KvmCdpVmLiveCreateFlowChain chain;
    private final String vmUuid;
    private final String backupStorageUuid;

    KvmCdpVmLiveCreateFlowChain$10(KvmCdpVmLiveCreateFlowChain chain, String vmUuid, String backupStorageUuid) {
        super();
        this.chain = chain;
        this.vmUuid = vmUuid;
        this.backupStorageUuid = backupStorageUuid;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is passed twice: once as the callback's backup object and once so the
        // callback can advance or fail the flow. The backups array is empty.
        chain.cdpBackupStorage.unexportRp(vmUuid, chain.msg.getGroupId(), backupStorageUuid,
                new KvmCdpVmLiveCreateFlowChain$10$1(this, trigger, new AsyncBackup[0], trigger, vmUuid));
    }
}
