/*
 * Completion given to stopVolumesMirror by the fully-stop-mirror flow step, moving that step's
 * FlowTrigger on when the mirror stop reports back. success() runs SetThreadContextAspect before
 * advice, then AsyncBackupAspect around advice with AjcClosure3, whose run calls
 * success_aroundBody2. That method adds CompletionSingleCallAspect around advice with AjcClosure1,
 * whose run calls success_aroundBody0 and so trigger.next(). fail(errorCode) follows the same
 * shape through AjcClosure7, fail_aroundBody6, AjcClosure5 and fail_aroundBody4, ending in
 * trigger.fail(errorCode).
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CdpBackupStorageManagerImpl$5$1 extends Completion {
	
	final CdpBackupStorageManagerImpl$5 flow;
	private final FlowTrigger val$trigger;
	
	/**
	 * As in the step's run call, the trigger serves both as the AsyncBackup for Completion and as
	 * val$trigger; HasThreadContextAspect after advice runs once both fields are set.
	 */
	CdpBackupStorageManagerImpl$5$1(final CdpBackupStorageManagerImpl$5 flow, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger val$trigger) {
		super(backup, backups);
		this.flow = flow;
		this.val$trigger = val$trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new CdpBackupStorageManagerImpl$5$1$AjcClosure3(new Object[] {this}));
	}
	
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// The array is {this, errorCode}, and AjcClosure7 reads the error code back from index 1.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new CdpBackupStorageManagerImpl$5$1$AjcClosure7(new Object[] {this, errorCode}));
	}
	
	// body of success(), reached through the aspect closures
	static final void success_aroundBody0(CdpBackupStorageManagerImpl$5$1 completion) {
		completion.val$trigger.next();
	}
	
	static final void success_aroundBody2(CdpBackupStorageManagerImpl$5$1 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new CdpBackupStorageManagerImpl$5$1$AjcClosure1(new Object[] {completion}));
	}
	
	// body of fail(), reached through the aspect closures
	static final void fail_aroundBody4(CdpBackupStorageManagerImpl$5$1 completion, ErrorCode errorCode) {
		completion.val$trigger.fail(errorCode);
	}
	
	static final void fail_aroundBody6(CdpBackupStorageManagerImpl$5$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new CdpBackupStorageManagerImpl$5$1$AjcClosure5(new Object[] {completion, errorCode}));
	}
}
