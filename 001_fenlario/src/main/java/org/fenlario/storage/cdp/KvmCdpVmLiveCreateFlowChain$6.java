/*
 * Sends a ChangeVmStateMsg carrying the volumeRecovering state event to the service that owns the
 * VM. Unlike the volume status flow, it waits for the reply before advancing. A failed reply fails
 * the whole chain through the callback.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceStateEvent;

class KvmCdpVmLiveCreateFlowChain$6
extends NoRollbackFlow {
    final String __name__ = "change vm status to volume recovering";
    final KvmCdpVmLiveCreateFlowChain chain;
    private final CreateVmLongJobContext context;

    KvmCdpVmLiveCreateFlowChain$6(KvmCdpVmLiveCreateFlowChain kvmCdpVmLiveCreateFlowChain, CreateVmLongJobContext createVmLongJobContext) {
        this.chain = kvmCdpVmLiveCreateFlowChain;
        this.context = createVmLongJobContext;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceInventory vmInv = this.context.getVmInv();
        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setStateEvent(VmInstanceStateEvent.volumeRecovering.toString());
        cmsg.setVmInstanceUuid(vmInv.getUuid());
        this.chain.bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, vmInv.getUuid());
        // The trigger is passed twice: once as the callback's AsyncBackup and once as the trigger
        // the callback advances or fails.
        this.chain.bus.send(cmsg, new KvmCdpVmLiveCreateFlowChain$6$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
