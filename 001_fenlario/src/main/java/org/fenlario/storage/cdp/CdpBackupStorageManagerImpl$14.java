/*
 * Flow step that starts volume recovery through the CDP hypervisor backend chosen for the VM. It
 * is skipped once the context records a completed recovery. Otherwise it sets recoverStarted and
 * saves the context before calling backend.handle. The backend is given a completion that finishes
 * the step.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.cdp.CdpBackupHypervisorBackend;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$14 extends org.fenlario.header.core.workflow.NoRollbackFlow { 

	final String __name__ = "start volume recovering from BS" ;

	final CdpBackupStorageManagerImpl this$0;




	private final RevertVmLongJobContext  val$ctx;
	private final java.lang.String  val$vmUuid;
	private final RevertVmFromCdpBackupMsg  val$msg;
	private final java.lang.String  val$taskUuid;

	CdpBackupStorageManagerImpl$14(CdpBackupStorageManagerImpl outer, RevertVmLongJobContext ctx,java.lang.String vmUuid,RevertVmFromCdpBackupMsg msg,java.lang.String taskUuid) {
		this.this$0 = outer;
		
		this.val$ctx = ctx;
		this.val$vmUuid = vmUuid;
		this.val$msg = msg;
		this.val$taskUuid = taskUuid;

	}

	public boolean skip(java.util.Map data) {
        return val$ctx.isRecoverCompleted();
	}

	public void run(FlowTrigger trigger, java.util.Map data) {
        CdpBackupHypervisorBackend backend = this$0.getCdpBackend(val$vmUuid);

        // The flag is set and saved before the handoff, so it is stored even if the backend never
        // answers. From then on the disable-task step's skip returns true.
        val$ctx.setRecoverStarted(true);
        LongJobContextUtil.saveContext(val$msg.getLongJobUuid(), val$ctx);
        backend.handle(val$msg, val$taskUuid, new CdpBackupStorageManagerImpl$14$1(this, trigger, new org.fenlario.header.core.AsyncBackup[]{}, val$ctx, val$msg, trigger));
	}
}
