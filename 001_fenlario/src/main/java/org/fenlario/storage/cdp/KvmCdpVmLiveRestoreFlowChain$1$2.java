/*
 * Completion for the unexportRp call made during rollback of the export flow; whether that call
 * succeeds or fails, it continues the rollback by calling trigger.rollback(). Each entry point
 * passes through two layers of around advice. success() runs AsyncBackupAspect, then AjcClosure3,
 * success_aroundBody2, CompletionSingleCallAspect, AjcClosure1 and finally success_aroundBody0.
 * fail() has the same shape through AjcClosure7, fail_aroundBody6, AjcClosure5 and
 * fail_aroundBody4. SetThreadContextAspect's before advice runs ahead of both, on the same object
 * the constructor already handed to HasThreadContextAspect.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class KvmCdpVmLiveRestoreFlowChain$1$2 extends Completion {
	final KvmCdpVmLiveRestoreFlowChain$1 flow;
	/**
	 * Rollback handle of the enclosing flow; $1 passes the same object as the AsyncBackup and as
	 * this trigger.
	 */
	private final FlowRollback trigger;

	KvmCdpVmLiveRestoreFlowChain$1$2(KvmCdpVmLiveRestoreFlowChain$1 flow, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final void success_aroundBody0(KvmCdpVmLiveRestoreFlowChain$1$2 completion) {
		completion.trigger.rollback();
	}

	static final void success_aroundBody2(KvmCdpVmLiveRestoreFlowChain$1$2 completion) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure1(new Object[]{completion}));
	}

	static final void fail_aroundBody4(KvmCdpVmLiveRestoreFlowChain$1$2 completion, ErrorCode errorCode) {
		// The error code is not forwarded, so an unexport failure still lets the rollback continue
		// to earlier flows.
		completion.trigger.rollback();
	}

	static final void fail_aroundBody6(KvmCdpVmLiveRestoreFlowChain$1$2 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure5(new Object[]{completion, errorCode}));
	}
}
