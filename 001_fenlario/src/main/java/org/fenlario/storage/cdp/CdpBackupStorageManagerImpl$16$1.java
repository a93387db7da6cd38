/*
 * Reply handler that counts replies against a pending AtomicInteger given at construction, to
 * decide when the flow step ends. Each reply first runs the thread-context before advice, then
 * goes through the async-backup around advice into run_aroundBody0. There the first failure fails
 * the trigger and the count reaching zero advances it.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CdpBackupStorageManagerImpl$16$1 extends org.fenlario.core.cloudbus.CloudBusCallBack { 

	final CdpBackupStorageManagerImpl$16 this$0;



	private final FlowTrigger  val$trigger;

	/**
	 * pending must start at the number of replies expected. Starting at 3, two successes bring it
	 * to 1 and the third brings it to 0, which calls next(). A failure sets it to -1, so later
	 * successes give -2, -3 and never reach 0. A start of 0 never advances the flow.
	 */
	private final java.util.concurrent.atomic.AtomicInteger pending;

	CdpBackupStorageManagerImpl$16$1(CdpBackupStorageManagerImpl$16 outer, org.fenlario.header.core.AsyncBackup backup, AsyncBackup[] backups,FlowTrigger trigger, java.util.concurrent.atomic.AtomicInteger pending) {
		super(backup,backups);
		this.this$0 = outer;
		
		this.val$trigger = trigger;
		this.pending = pending;

		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run( final MessageReply reply) {


		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);

		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,new CdpBackupStorageManagerImpl$16$1$AjcClosure1(new Object[]{this,reply}));
	}
	static final  void run_aroundBody0(CdpBackupStorageManagerImpl$16$1 inst, MessageReply reply){
		// The first failed reply fails the flow with the reply's own error and spends the count, so
		// later replies neither fail it again nor advance it; the last successful reply advances it.
		if (!reply.isSuccess()) {
            // getAndSet is atomic, so if two failures race, only the one that reads a positive
            // count calls fail.
            if (inst.pending.getAndSet(-1) > 0) {
                inst.val$trigger.fail(reply.getError());
            }
            return;
        }
		if (inst.pending.decrementAndGet() == 0) {
            inst.val$trigger.next();
        }

	}
}
