/*
 * Flow step that asks the chain's CDP backup storage to un-export the VM's recovery point for the
 * request's group and backup storage. It passes a completion that continues the chain whether the
 * call succeeds or fails.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class KvmCdpVmLiveRestoreFlowChain$15 extends NoRollbackFlow {
    final String __name__ = "un-export-rp-from-server";

    @Override
    public void run(FlowTrigger trigger, Map data) {
        chain.cdpBackupStorage.unexportRp(chain.msg.getVmInstanceUuid(), chain.msg.getGroupId(),
                chain.msg.getBackupStorageUuid(), new KvmCdpVmLiveRestoreFlowChain$15$1(this, trigger, new AsyncBackup[0], trigger));
    }

    KvmCdpVmLiveRestoreFlowChain$15(KvmCdpVmLiveRestoreFlowChain chain) {
        this.chain = chain;
    }

    final KvmCdpVmLiveRestoreFlowChain chain;
}
