/*
 * Workflow step that asks cdpBackupStorage to export a CDP recovery point for the VM and, on
 * rollback, to unexport it. Both calls pass the VM uuid, the group id from the chain's message and
 * the backup storage uuid, so run and rollback address the same recovery point. The outcome of the
 * export goes to $2$1 and the outcome of the unexport to $2$2.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class KvmCdpVmLiveCreateFlowChain$2 implements Flow {
    final String __name__;
    final KvmCdpVmLiveCreateFlowChain this$0;
    private final String val$vmUuid;
    private final String val$backupStorageUuid;
    private final Map val$volumeTargetMap;

    KvmCdpVmLiveCreateFlowChain$2(KvmCdpVmLiveCreateFlowChain chain, String vmUuid, String backupStorageUuid, Map volumeTargetMap) {
        this.this$0 = chain;
        this.val$vmUuid = vmUuid;
        this.val$backupStorageUuid = backupStorageUuid;
        this.val$volumeTargetMap = volumeTargetMap;
        // The step name ends with the message name; a message named X yields
        // setup-volume-recover-data-source-for-create-vm-X.
        this.__name__ = "setup-volume-recover-data-source-for-create-vm-" + chain.msg.getName();
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The trigger goes to $2$1 twice, once as its backup and once as the trigger to resume,
        // and volumeTargetMap is handed to it as well.
        this$0.cdpBackupStorage.exportRp(this.val$vmUuid, this$0.msg.getGroupId(), this.val$backupStorageUuid,
                new KvmCdpVmLiveCreateFlowChain$2$1(this, trigger, new AsyncBackup[0], this.val$volumeTargetMap, trigger));
    }

    public void rollback(final FlowRollback trigger, Map data) {
        this$0.cdpBackupStorage.unexportRp(this.val$vmUuid, this$0.msg.getGroupId(), this.val$backupStorageUuid,
                new KvmCdpVmLiveCreateFlowChain$2$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
