/*
 * Bus callback whose run never reads the reply. It calls rollback on the captured FlowRollback for
 * any reply, success or error alike.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;

class CdpBackupStorageManagerImpl$13$2 extends org.fenlario.core.cloudbus.CloudBusCallBack { 

	final CdpBackupStorageManagerImpl$13 this$0;



	private final FlowRollback  val$trigger;

	CdpBackupStorageManagerImpl$13$2(CdpBackupStorageManagerImpl$13 outer, org.fenlario.header.core.AsyncBackup backup, AsyncBackup[] backups,FlowRollback trigger) {
		super(backup,backups);
		this.this$0 = outer;
		
		this.val$trigger = trigger;

	}

	public void run(org.fenlario.header.message.MessageReply reply) {
		this.val$trigger.rollback();	
	}
}
