/*
 * Flow step, without rollback, that disables the VM's CDP task before volume recovery. skip
 * decides from the shared RevertVmLongJobContext and from the task's stored state. run asks the
 * outer manager to disable the task, passing false as the second argument. Its completion carries
 * the same trigger both as the superclass backup and as the trigger to advance.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.cdp.CdpTaskState;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;

class CdpBackupStorageManagerImpl$13 extends org.fenlario.header.core.workflow.NoRollbackFlow { 

	final String __name__ = "disable CDP task from current VM" ;

	final CdpBackupStorageManagerImpl this$0;




	private final RevertVmLongJobContext  val$ctx;
	private final java.lang.String  val$taskUuid;
	private final java.lang.String  val$vmUuid;

	CdpBackupStorageManagerImpl$13(CdpBackupStorageManagerImpl outer, RevertVmLongJobContext ctx,java.lang.String taskUuid,java.lang.String vmUuid) {
		this.this$0 = outer;
		
		this.val$ctx = ctx;
		this.val$taskUuid = taskUuid;
		this.val$vmUuid = vmUuid;

	}

	public boolean skip(java.util.Map data) {
       // Skips when CDP was not enabled before the revert, when recovery has already started (so a
       // re-run never disables after recovery began), or when the existence check on CdpTaskVO
       // with this task uuid and state Disabled returns true.
       return !val$ctx.getCdpWasEnabled() || val$ctx.isRecoverStarted() || Q.New(CdpTaskVO.class)
                .eq(CdpTaskVO_.uuid, val$taskUuid)
                .eq(CdpTaskVO_.state, CdpTaskState.Disabled)
                .isExists();
	}

	public void run(FlowTrigger trigger, java.util.Map data) {
        this$0.disableOneCdpTask(val$taskUuid, false, new CdpBackupStorageManagerImpl$13$1(this, trigger, new org.fenlario.header.core.AsyncBackup[]{}, val$vmUuid,trigger,val$taskUuid));
    }
}
