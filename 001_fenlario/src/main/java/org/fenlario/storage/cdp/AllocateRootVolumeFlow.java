/*
 * Flow step that reserves primary storage space on the destination host for the restored root
 * volume, sized from its backup record in volumesToCreate. run sends the request, and
 * AllocateRootVolumeCallBack stores the install URL and, when none was given, the chosen storage
 * uuid. rollback releases that space. Unlike the data volume step, it keeps no size of its own and
 * looks the size up again during rollback.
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

class AllocateRootVolumeFlow implements Flow {
    final KvmCdpVmLiveRestoreFlowChain chain;
    private final RevertVmLongJobContext ctx;
    private final HostInventory dstHostInventory;
    final String __name__;

    AllocateRootVolumeFlow(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx, HostInventory dstHostInventory) {
        this.chain = chain;
        this.ctx = ctx;
        this.dstHostInventory = dstHostInventory;
        this.__name__ = "allocate-primary-storage-for-root-volume";
    }

    @Override
    public boolean skip(Map data) {
        // Skipped when the remote root volume is not among the volumes to create, as when
        // ComputeNewVolumesFlow reuses the existing root, or when the volumes were already
        // created.
        return !ctx.getVolumesToCreate().containsKey(ctx.getRemoteRootVolumeUuid()) || ctx.isNewVolumesCreated();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
        amsg.setRequiredHostUuid(dstHostInventory.getUuid());
        amsg.setRequiredPrimaryStorageUuid(chain.msg.getPrimaryStorageUuidForRootVolume());
        // The remote root uuid must be a key of volumesToCreate; skip has already checked this.
        amsg.setSize(ctx.getVolumesToCreate().get(ctx.getRemoteRootVolumeUuid()).getSize());
        amsg.setPurpose(PrimaryStorageAllocationPurpose.CreateRootVolume.toString());
        chain.bus.makeLocalServiceId(amsg, "storage.primary");
        chain.bus.send(amsg, new AllocateRootVolumeCallBack(AllocateRootVolumeFlow.this, trigger, new AsyncBackup[0], ctx, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Space is released whenever a root storage uuid is known, including one the caller
        // supplied before any allocation succeeded.
        if (chain.msg.getPrimaryStorageUuidForRootVolume() != null) {
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setDiskSize(ctx.getVolumesToCreate().get(ctx.getRemoteRootVolumeUuid()).getSize());
            rmsg.setPrimaryStorageUuid(chain.msg.getPrimaryStorageUuidForRootVolume());
            rmsg.setAllocatedInstallUrl(ctx.getRootVolumeAllocatedUrl());
            chain.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", rmsg.getPrimaryStorageUuid());
            chain.bus.send(rmsg);
        }
        trigger.rollback();
    }
}
