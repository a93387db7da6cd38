/*
 * Starts the restored VM on the destination host as one step of the live restore chain. run sends
 * a StartVmInstanceMsg, and its $9$1 callback sets vmStarted in the shared context. skip reads
 * that flag, so a started VM is not started again. rollback sends a StopVmInstanceMsg, and its
 * $9$2 callback always passes the rollback on.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vm.StartVmInstanceMsg;
import org.fenlario.header.vm.StopVmInstanceMsg;

class KvmCdpVmLiveRestoreFlowChain$9 implements Flow {
    final String __name__;

    final KvmCdpVmLiveRestoreFlowChain chain;

    private final RevertVmLongJobContext ctx;

    private final HostInventory dstHostInventory;

    KvmCdpVmLiveRestoreFlowChain$9(KvmCdpVmLiveRestoreFlowChain chain, RevertVmLongJobContext ctx,
            HostInventory dstHostInventory) {
        this.chain = chain;
        this.ctx = ctx;
        this.dstHostInventory = dstHostInventory;
        __name__ = "start-fast-recovery-for-vm-" + chain.msg.getVmInstanceUuid();
    }

    public boolean skip(Map data) {
        return this.ctx.isVmStarted();
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        StartVmInstanceMsg smsg = new StartVmInstanceMsg();
        smsg.setVmInstanceUuid(chain.msg.getVmInstanceUuid());
        // Pins the start to the destination host given to the constructor.
        smsg.setHostUuid(dstHostInventory.getUuid());
        chain.bus.makeTargetServiceIdByResourceUuid(smsg, "vmInstance", chain.msg.getVmInstanceUuid());
        // The trigger serves both as the callback's async backup and as the flow trigger it
        // advances or fails.
        chain.bus.send(smsg, new KvmCdpVmLiveRestoreFlowChain$9$1(this, trigger, new AsyncBackup[0], ctx, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        StopVmInstanceMsg smsg = new StopVmInstanceMsg();
        smsg.setVmInstanceUuid(chain.msg.getVmInstanceUuid());
        // Turns off GC on failure for the rollback stop.
        smsg.setGcOnFailure(false);
        chain.bus.makeTargetServiceIdByResourceUuid(smsg, "vmInstance", chain.msg.getVmInstanceUuid());
        chain.bus.send(smsg, new KvmCdpVmLiveRestoreFlowChain$9$2(this, trigger, new AsyncBackup[0], trigger));
    }
}
