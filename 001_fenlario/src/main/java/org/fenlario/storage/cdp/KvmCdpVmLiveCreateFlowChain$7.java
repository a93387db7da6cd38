/*
 * Asks the VM's host to recover the data of the VM's disk volumes. It reloads the volume records
 * from the database and turns them into KVM volume descriptors against the VM's host. It then
 * sends a RecoverVmVolumesMsg that carries the recovery bandwidth and long-job UUID from the
 * chain's request message. The reply callback marks the context as recovered, which makes this
 * flow skip itself afterwards.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.cdp.RecoverVmVolumesMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.kvm.KVMHostVO;
import org.fenlario.kvm.VolumeTO;

class KvmCdpVmLiveCreateFlowChain$7
extends NoRollbackFlow {
    final String __name__ = "recovering-volume-data";
    final KvmCdpVmLiveCreateFlowChain chain;
    private final CreateVmLongJobContext context;

    KvmCdpVmLiveCreateFlowChain$7(KvmCdpVmLiveCreateFlowChain kvmCdpVmLiveCreateFlowChain, CreateVmLongJobContext createVmLongJobContext) {
        this.chain = kvmCdpVmLiveCreateFlowChain;
        this.context = createVmLongJobContext;
    }

    @Override
    public boolean skip(Map data) {
        // Once the context reports a successful recovery, this flow is bypassed.
        return this.context.isRecovered();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceInventory vmInv = this.context.getVmInv();
        // A volume is kept only when it passes both filters: it is still attached to this VM by
        // vmInstanceUuid, and its UUID is among the inventory's disk volumes. find loads the
        // single KVMHostVO whose UUID is the VM's host UUID.
        List<VolumeTO> volumes = VolumeTO.valueOf(VolumeInventory.valueOf(Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmInv.getUuid()).in(ResourceVO_.uuid, vmInv.getAllDiskVolumes().stream().map(VolumeInventory::getUuid).collect(Collectors.toList())).list()), KVMHostInventory.valueOf((KVMHostVO)Q.New(KVMHostVO.class).eq(ResourceVO_.uuid, vmInv.getHostUuid()).find()));
        RecoverVmVolumesMsg rmsg = new RecoverVmVolumesMsg();
        rmsg.setVmInstanceUuid(vmInv.getUuid());
        rmsg.setHostUuid(vmInv.getHostUuid());
        rmsg.setRecoverBandwidth(this.chain.msg.getRecoverBandwidth());
        rmsg.setVolumes(volumes);
        rmsg.setLongJobUuid(this.chain.msg.getLongJobUuid());
        this.chain.bus.makeTargetServiceIdByResourceUuid(rmsg, VmInstanceConstant.SERVICE_ID, vmInv.getUuid());
        // this and trigger fill the callback's flow and AsyncBackup slots. The context and the
        // trigger are what the reply handler updates.
        this.chain.bus.send(rmsg, new KvmCdpVmLiveCreateFlowChain$7$1(this, trigger, new AsyncBackup[0], this.context, trigger));
    }
}
