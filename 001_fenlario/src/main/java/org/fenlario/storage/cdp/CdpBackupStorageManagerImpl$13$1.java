/*
 * Completion for the request that disables one CDP task during a VM revert. Success and failure
 * follow the same route. The public method first runs the thread-context before advice. It then
 * passes a closure to the async-backup around advice, which reaches the aroundBody2 or aroundBody6
 * method. That method wraps a second closure in the single-call around advice, and the second
 * closure finally runs body 0 or body 4. Both bodies log and call trigger.next(), so a failed
 * disable never halts the revert flow.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskInventory;

class CdpBackupStorageManagerImpl$13$1 extends org.fenlario.header.core.ReturnValueCompletion<CdpTaskInventory> { 

	final CdpBackupStorageManagerImpl$13 this$0;



	private final java.lang.String  val$vmUuid;
	private final FlowTrigger  val$trigger;
	private final java.lang.String  val$taskUuid;

	/**
	 * backup goes to the superclass. The disable step passes the same FlowTrigger here as it
	 * passes for trigger.
	 */
	CdpBackupStorageManagerImpl$13$1(CdpBackupStorageManagerImpl$13 outer, org.fenlario.header.core.AsyncBackup backup, AsyncBackup[] backups, java.lang.String vmUuid,FlowTrigger trigger,java.lang.String taskUuid) {
		super(backup,backups);
		this.this$0 = outer;
		
		this.val$vmUuid = vmUuid;
		this.val$trigger = trigger;
		this.val$taskUuid = taskUuid;

		// Passes each new instance to the thread-context aspect's after advice. The before advice
		// in success and fail later runs against this same instance.
		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void success(CdpTaskInventory inv) {


		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);

		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,new CdpBackupStorageManagerImpl$13$1$AjcClosure3(new Object[]{this,inv}));
	}
	@Override
	public void fail(ErrorCode errorCode) {


		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);

		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,new CdpBackupStorageManagerImpl$13$1$AjcClosure7(new Object[]{this,errorCode}));
	}
	static final  void success_aroundBody0(CdpBackupStorageManagerImpl$13$1 inst, CdpTaskInventory inv){
	    // The log names the task by inv.getName(), while the fail path can only log the task uuid
	    // it captured.
	    CdpBackupStorageManagerImpl.logger.info(String.format("disabled CDP task[%s] before recovering VM[%s]",inv.getName(),inst.val$vmUuid));
        inst.val$trigger.next();
    }static final void success_aroundBody2(CdpBackupStorageManagerImpl$13$1 inst,CdpTaskInventory inv){

		// The single-call advice decides whether the closure holding success_aroundBody0 runs.
		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(inst,new CdpBackupStorageManagerImpl$13$1$AjcClosure1(new Object[]{inst,inv}));
	}
	static final  void fail_aroundBody4(CdpBackupStorageManagerImpl$13$1 inst, ErrorCode errorCode){
	    // errorCode must not be null here, because getDetails() is called on it for the log.
	    CdpBackupStorageManagerImpl.logger.info(String.format("disabled CDP task[%s] failed: %s",inst.val$taskUuid, errorCode.getDetails()));
        // Advancing rather than failing lets the revert go on even when the task could not be
        // disabled.
        inst.val$trigger.next();
    }static final void fail_aroundBody6(CdpBackupStorageManagerImpl$13$1 inst,ErrorCode errorCode){

		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(inst,new CdpBackupStorageManagerImpl$13$1$AjcClosure5(new Object[]{inst,errorCode}));
	}
}
