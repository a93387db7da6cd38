/*
 * Handles the reply to a VM destroy request during rollback. It logs whether the destroy
 * succeeded, then deletes each of the VM's disk volumes except the root volume through the cloud
 * bus. When every volume has been handled it calls rollback on the stored FlowRollback. The
 * destroy result and each deletion result are only logged, so the rollback always goes on whatever
 * they report.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeDeletionMsg;
import org.fenlario.header.volume.VolumeDeletionPolicyManager;
import org.fenlario.header.volume.VolumeInventory;

/**
 * After the VM is destroyed, deletes its non-root disk volumes and then continues the rollback.
 */
class KvmCdpVmLiveCreateFlowChain$5$2
extends CloudBusCallBack {
    final KvmCdpVmLiveCreateFlowChain$5 flow;
    private final VmInstanceInventory vmInv;
    private final FlowRollback trigger;

    KvmCdpVmLiveCreateFlowChain$5$2(KvmCdpVmLiveCreateFlowChain$5 flow, AsyncBackup asyncBackup, AsyncBackup[] backupArray, VmInstanceInventory vmInstanceInventory, FlowRollback flowRollback) {
        super(asyncBackup, backupArray);
        this.flow = flow;
        this.vmInv = vmInstanceInventory;
        this.trigger = flowRollback;
    }

    @Override
    public void run(MessageReply reply) {
        KvmCdpVmLiveCreateFlowChain.logger.info(String.format("destroy vm[%s] succeeded: %s", this.vmInv.getUuid(), reply.isSuccess()));
        new While<VolumeInventory>(this.vmInv.getAllDiskVolumes()).step((volumeInv, compl) -> {
            // The root volume is passed over here, so only the other disk volumes are removed.
            // Calling done still moves the While on to the next volume.
            if (volumeInv.getUuid().equals(this.vmInv.getRootVolumeUuid())) {
                compl.done();
                return;
            }
            VolumeDeletionMsg dmsg = new VolumeDeletionMsg();
            dmsg.setVolumeUuid(volumeInv.getUuid());
            // The deletion policy is always Direct, whatever policy would otherwise apply to the
            // volume.
            dmsg.setDeletionPolicy(VolumeDeletionPolicyManager.VolumeDeletionPolicy.Direct.toString());
            // Routing by the volume UUID sends the message to the service instance that owns that
            // volume.
            this.flow.chain.bus.makeTargetServiceIdByResourceUuid(dmsg, "volume", volumeInv.getUuid());
            this.flow.chain.bus.send(dmsg, new CloudBusCallBack(compl, new AsyncBackup[0]){

                @Override
                public void run(MessageReply reply) {
                    KvmCdpVmLiveCreateFlowChain.logger.info(String.format("delete volume: %s: %s", volumeInv.getUuid(), reply.isSuccess()));
                    // done is called on success and on failure alike, so one failed deletion never
                    // stalls the loop.
                    compl.done();
                }
            });
        }, 2).run(new WhileDoneCompletion(this.trigger, new AsyncBackup[0]){

            @Override
            public void done(ErrorCodeList errorCodeList) {
                // The error list gathered by the loop is ignored, and the rollback is passed on
                // every time.
                KvmCdpVmLiveCreateFlowChain$5$2.this.trigger.rollback();
            }
        });
    }
}
