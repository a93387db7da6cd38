/*
 * Bus callback for the VM state change. Its run executes the thread-context before advice, then
 * hands a closure to the async-backup around advice, which reaches run_aroundBody0. The body calls
 * next() whatever the reply holds, so a failed state change does not stop the flow.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$15$1 extends org.fenlario.core.cloudbus.CloudBusCallBack { 

	final CdpBackupStorageManagerImpl$15 this$0;



	private final FlowTrigger  val$trigger;

	CdpBackupStorageManagerImpl$15$1(CdpBackupStorageManagerImpl$15 outer, org.fenlario.header.core.AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger) {
		super(backup,backups);
		this.this$0 = outer;
		
		this.val$trigger = trigger;

		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run( final MessageReply reply) {


		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);

		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,new CdpBackupStorageManagerImpl$15$1$AjcClosure1(new Object[]{this,reply}));
	}
	static final  void run_aroundBody0(CdpBackupStorageManagerImpl$15$1 inst, MessageReply reply){
		// reply is never inspected here, so an error reply advances the flow just as a success
		// does.
		inst.val$trigger.next();
	}
}
