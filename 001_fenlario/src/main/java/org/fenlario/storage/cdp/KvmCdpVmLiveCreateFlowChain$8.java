/*
 * Fills the context's volume UUID list from the VM inventory's disk volumes and logs it. It then
 * runs the SQL batch that rewrites each volume's install path and sets its status to Ready. The
 * batch finishes before the flow advances.
 */
package org.fenlario.storage.cdp;

import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeInventory;

class KvmCdpVmLiveCreateFlowChain$8
extends NoRollbackFlow {
    final String __name__ = "update-volume-status-and-records-after-recovering-vm";
    final KvmCdpVmLiveCreateFlowChain chain;
    private final CreateVmLongJobContext context;

    KvmCdpVmLiveCreateFlowChain$8(KvmCdpVmLiveCreateFlowChain kvmCdpVmLiveCreateFlowChain, CreateVmLongJobContext createVmLongJobContext) {
        this.chain = kvmCdpVmLiveCreateFlowChain;
        this.context = createVmLongJobContext;
    }

    @Override
    public boolean skip(Map data) {
        // The flow is skipped whenever the context already holds volume UUIDs, so it runs only
        // while that list is empty.
        return !this.context.getAllVolumeUuids().isEmpty();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceInventory vmInv = this.context.getVmInv();
        // addAll appends to the list the context returns, and the batch below reads that same list
        // through the context.
        this.context.getAllVolumeUuids().addAll(vmInv.getAllDiskVolumes().stream().map(VolumeInventory::getUuid).collect(Collectors.toList()));
        KvmCdpVmLiveCreateFlowChain.logger.info("update volume records: " + this.context.getAllVolumeUuids());
        // execute completes before next is called, so the records are already updated when the
        // following flow starts.
        new KvmCdpVmLiveCreateFlowChain$8$1(this, this.context).execute();
        trigger.next();
    }
}
