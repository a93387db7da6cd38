/*
 * Flow step that reserves primary storage space on the destination host for every data volume to
 * be created, as one request sized to their combined size. run sends the request on the bus, and
 * AllocateDataVolumeCallBack finishes the step. rollback releases the same total on the recorded
 * storage. totalSize is written by run and read by rollback, so rollback frees space only after
 * run has computed it.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.PrimaryStorageAllocationPurpose;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;

class AllocateDataVolumeFlow implements Flow {
    final KvmCdpVmLiveRestoreFlowChain chain;
    private final RevertVmLongJobContext ctx;
    private final HostInventory dstHostInventory;
    final String __name__;
    private long totalSize;

    AllocateDataVolumeFlow(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, HostInventory dstHostInventory) {
        this.chain = chain;
        this.ctx = ctx;
        this.dstHostInventory = dstHostInventory;
        this.__name__ = "allocate-primary-storage-for-data-volume";
        totalSize = 0;
    }

    @Override
    public boolean skip(Map data) {
        // There is nothing to reserve when no data volume is to be created, or when the volumes
        // were already created in an earlier pass.
        return ctx.getAllDataVolumesToCreate().isEmpty() || ctx.isNewVolumesCreated();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Each id in allDataVolumesToCreate must have an entry in volumesToCreate. For two volumes
        // of sizes 10 and 20, the request asks for 30.
        totalSize = ctx.getAllDataVolumesToCreate().stream().map(uuid -> ctx.getVolumesToCreate().get(uuid).getSize()).reduce(0L, Long::sum);
        AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
        amsg.setRequiredHostUuid(dstHostInventory.getUuid());
        amsg.setRequiredPrimaryStorageUuid(chain.msg.getPrimaryStorageUuidForDataVolume());
        amsg.setTotalSize(totalSize);
        amsg.setPurpose(PrimaryStorageAllocationPurpose.CreateDataVolume.toString());
        chain.bus.makeLocalServiceId(amsg, "storage.primary");
        chain.bus.send(amsg, new AllocateDataVolumeCallBack(AllocateDataVolumeFlow.this, trigger, new AsyncBackup[0], ctx, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // totalSize stays 0 from the constructor if run never computed it, so a rollback before
        // run sends no release.
        if (chain.msg.getPrimaryStorageUuidForDataVolume() != null && totalSize > 0) {
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setDiskSize(totalSize);
            rmsg.setPrimaryStorageUuid(chain.msg.getPrimaryStorageUuidForDataVolume());
            rmsg.setAllocatedInstallUrl(ctx.getDataVolumeAllocatedUrl());
            chain.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", rmsg.getPrimaryStorageUuid());
            chain.bus.send(rmsg);
        }
        trigger.rollback();
    }
}
