/*
 * Bus callback for the CreateVmInstanceMsg sent by the VM-creation flow. A failed reply fails the
 * flow with the reply's error. A successful reply stores the new VM inventory on the shared $7
 * object and calls next. run sets the thread context, then runs the body inside
 * AsyncBackupAspect's around advice through its closure.
 */
package org.fenlario.storage.backup;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CreateVmInstanceReply;

class VolumeBackupManagerImpl$7$2$1 extends CloudBusCallBack {
	final VolumeBackupManagerImpl$7$2 parent;
	private final FlowTrigger trigger;
	VolumeBackupManagerImpl$7$2$1(VolumeBackupManagerImpl$7$2 parent, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.parent = parent;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new VolumeBackupManagerImpl$7$2$1$AjcClosure1(new Object[]{ this, reply }));
	}
	static final void run_aroundBody0(VolumeBackupManagerImpl$7$2$1 self, MessageReply reply) {
		// The return keeps next from also being called after the flow has been failed.
		if (!reply.isSuccess()) {
			self.trigger.fail(reply.getError());
			return;
		}
		// This line is reached only on success. The reply is cast to CreateVmInstanceReply and its
		// inventory is kept on $7 for code that reads vmInventory afterwards.
		CreateVmInstanceReply r = reply.castReply();
		self.parent.parent.vmInventory = r.getInventory();
		self.trigger.next();
	}
}
