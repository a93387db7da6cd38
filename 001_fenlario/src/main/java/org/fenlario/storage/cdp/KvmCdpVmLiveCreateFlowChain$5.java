/*
 * Marks every disk volume of the VM in the job context as Migrating, including the root volume. It
 * sends one ChangeVolumeStatusMsg per volume over the cloud bus. As a NoRollbackFlow it has
 * nothing that undoes these status changes if a later flow fails.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.ChangeVolumeStatusMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeStatus;

class KvmCdpVmLiveCreateFlowChain$5
extends NoRollbackFlow {
    final String __name__ = "change volume status to migrating";
    final KvmCdpVmLiveCreateFlowChain chain;
    private final CreateVmLongJobContext context;

    KvmCdpVmLiveCreateFlowChain$5(KvmCdpVmLiveCreateFlowChain kvmCdpVmLiveCreateFlowChain, CreateVmLongJobContext createVmLongJobContext) {
        this.chain = kvmCdpVmLiveCreateFlowChain;
        this.context = createVmLongJobContext;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceInventory vmInv = this.context.getVmInv();
        ((List)vmInv.getAllDiskVolumes().stream().map(VolumeInventory::getUuid).collect(Collectors.toList())).forEach(volUuid -> {
            ChangeVolumeStatusMsg msg = new ChangeVolumeStatusMsg();
            msg.setStatus(VolumeStatus.Migrating);
            msg.setVolumeUuid((String)volUuid);
            this.chain.bus.makeTargetServiceIdByResourceUuid(msg, "volume", msg.getVolumeUuid());
            // Each send gets its own callback, built from this flow, the message and the chain's
            // trigger.
            this.chain.bus.send(msg, new KvmCdpVmLiveCreateFlowChain$5$1(this, msg, new AsyncBackup[0], trigger));
        });
        // next is called as soon as the sends are issued, without waiting for any reply. With an
        // empty volume list no message is sent and the flow moves on at once.
        trigger.next();
    }
}
