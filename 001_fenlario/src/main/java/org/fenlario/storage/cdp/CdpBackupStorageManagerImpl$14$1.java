/*
 * Completion for the backend's volume recovery. success and fail each run the thread-context
 * before advice, then the async-backup around advice and the single-call around advice, before
 * their bodies run. On success it marks recovery completed in the shared RevertVmLongJobContext,
 * saves the context under the message's long-job uuid and advances the flow. On failure it fails
 * the trigger with the error it received.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

class CdpBackupStorageManagerImpl$14$1 extends org.fenlario.header.core.Completion { 

	final CdpBackupStorageManagerImpl$14 this$0;



	private final RevertVmLongJobContext  val$ctx;
	private final RevertVmFromCdpBackupMsg  val$msg;
	private final FlowTrigger  val$trigger;

	CdpBackupStorageManagerImpl$14$1(CdpBackupStorageManagerImpl$14 outer, org.fenlario.header.core.AsyncBackup backup, AsyncBackup[] backups,RevertVmLongJobContext ctx,RevertVmFromCdpBackupMsg msg,FlowTrigger trigger) {
		super(backup,backups);
		this.this$0 = outer;
		
		this.val$ctx = ctx;
		this.val$msg = msg;
		this.val$trigger = trigger;

		// Passes each new instance to the thread-context aspect's after advice, matching the
		// before advice that success and fail apply to it.
		org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void success() {


		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);

		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,new CdpBackupStorageManagerImpl$14$1$AjcClosure3(new Object[]{this}));
	}
	@Override
	public void fail(ErrorCode errorCode) {


		org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);

		org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,new CdpBackupStorageManagerImpl$14$1$AjcClosure7(new Object[]{this,errorCode}));
	}
	static final  void success_aroundBody0(CdpBackupStorageManagerImpl$14$1 inst){
		// The flag is saved before next() so the stored context already shows completion when
		// later steps run. The recovery step's skip reads this flag.
		inst.val$ctx.setRecoverCompleted(true);
        LongJobContextUtil.saveContext(inst.val$msg.getLongJobUuid(), inst.val$ctx);
        inst.val$trigger.next();
    }static final void success_aroundBody2(CdpBackupStorageManagerImpl$14$1 inst){

		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(inst,new CdpBackupStorageManagerImpl$14$1$AjcClosure1(new Object[]{inst}));
	}
	static final  void fail_aroundBody4(CdpBackupStorageManagerImpl$14$1 inst, ErrorCode errorCode){
		// No context flag is written on failure. recoverStarted therefore stays true as the
		// starting step saved it, which makes the disable step skip on a later pass.
		inst.val$trigger.fail(errorCode);
    }static final void fail_aroundBody6(CdpBackupStorageManagerImpl$14$1 inst,ErrorCode errorCode){

		org.fenlario.core.aspect.CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(inst,new CdpBackupStorageManagerImpl$14$1$AjcClosure5(new Object[]{inst,errorCode}));
	}
}
