/*
 * A no-rollback step in the live VM create flow chain that asks the VM service to apply the
 * volumeRecovered state event to the context's VM. It reads the VM from the shared job context
 * when run, and moves the workflow on once the message gets a reply.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.ChangeVmStateMsg;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceStateEvent;

class KvmCdpVmLiveCreateFlowChain$9
  extends NoRollbackFlow { 
	final String __name__ = "change vm state to volumeRecovered";
	
	public void run(final FlowTrigger trigger, Map data) {
        VmInstanceInventory vmInv = ctx.getVmInv();

        ChangeVmStateMsg cmsg = new ChangeVmStateMsg();
        cmsg.setStateEvent(VmInstanceStateEvent.volumeRecovered.toString());
        cmsg.setVmInstanceUuid(vmInv.getUuid());
        // Routes the message to the VM service, using the VM's uuid as the routing key.
        chain.bus.makeTargetServiceIdByResourceUuid(cmsg, VmInstanceConstant.SERVICE_ID, vmInv.getUuid());
        chain.bus.send(cmsg, new CloudBusCallBack(trigger) {
            
            @Override
            public void run(MessageReply reply) {
                // next() is called whether the reply succeeded or failed, so a failed state change
                // does not stop the chain.
                trigger.next();
            }
            
        });
        
    }

	final KvmCdpVmLiveCreateFlowChain chain;
	/**
	 * The VM inventory is read from this context in run, not when the step is built.
	 */
	private final CreateVmLongJobContext ctx;

	KvmCdpVmLiveCreateFlowChain$9(KvmCdpVmLiveCreateFlowChain chain, CreateVmLongJobContext context) {
		this.chain = chain;
		this.ctx = context;
	}
}
