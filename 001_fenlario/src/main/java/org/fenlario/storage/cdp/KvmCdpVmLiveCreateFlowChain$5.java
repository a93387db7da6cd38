/*
 * Marks every disk volume of the VM in the job context as Migrating, including the root volume. It
 * sends one ChangeVolumeStatusMsg per volume over the cloud bus and moves on once every volume has
 * answered. As a NoRollbackFlow it has nothing that undoes these status changes if a later flow
 * fails.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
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
        List<String> volUuids = vmInv.getAllDiskVolumes().stream().map(VolumeInventory::getUuid).collect(Collectors.toList());
        // With an empty volume list no message is sent and the flow moves on at once.
        if (volUuids.isEmpty()) {
            trigger.next();
            return;
        }
        // Counts the replies still awaited; the callbacks move the flow on once all have come back.
        AtomicInteger pending = new AtomicInteger(volUuids.size());
        volUuids.forEach(volUuid -> {
            ChangeVolumeStatusMsg msg = new ChangeVolumeStatusMsg();
            msg.setStatus(VolumeStatus.Migrating);
            msg.setVolumeUuid(volUuid);
            this.chain.bus.makeTargetServiceIdByResourceUuid(msg, "volume", msg.getVolumeUuid());
            // Each send gets its own callback, built from this flow, the message, the chain's
            // trigger and the shared reply count.
            this.chain.bus.send(msg, new KvmCdpVmLiveCreateFlowChain$5$1(this, msg, new AsyncBackup[0], trigger, pending));
        });
    }
}
