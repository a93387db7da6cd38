/*
 * Completion that moves a flow on when its work finishes: it calls trigger.next on success and
 * trigger.fail with the error code on failure. Each public method first runs a
 * SetThreadContextAspect before-advice and then goes through two nested around-advices.
 * AsyncBackupAspect gets an outer closure, and that closure's body hands
 * CompletionSingleCallAspect an inner closure, whose body finally reaches the trigger. The trigger
 * is reached only if both advices proceed.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$17$1 extends Completion {
	CbtBackupManagerImpl$17$1(CbtBackupManagerImpl$17 owner, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final FlowTrigger trigger;
	final CbtBackupManagerImpl$17 owner;

	/**
	 * On success, AjcClosure3 runs success_aroundBody2, which passes AjcClosure1 to the
	 * single-call advice, and that closure's run reaches success_aroundBody0 and trigger.next.
	 */
	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new CbtBackupManagerImpl$17$1$AjcClosure3(new Object[] { this }));
	}

	/**
	 * The failure path mirrors success: AjcClosure7 runs fail_aroundBody6, which wraps AjcClosure5
	 * so that fail_aroundBody4 can forward errorCode to the trigger.
	 */
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new CbtBackupManagerImpl$17$1$AjcClosure7(new Object[] { this, errorCode }));
	}

	static final void success_aroundBody0(CbtBackupManagerImpl$17$1 ajc$this) {
		ajc$this.trigger.next();
	}

	// guards against the completion being called more than once
	static final void success_aroundBody2(CbtBackupManagerImpl$17$1 ajc$this) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
				new CbtBackupManagerImpl$17$1$AjcClosure1(new Object[] { ajc$this }));
	}

	static final void fail_aroundBody4(CbtBackupManagerImpl$17$1 ajc$this, ErrorCode errorCode) {
		ajc$this.trigger.fail(errorCode);
	}

	// guards against the completion being called more than once
	static final void fail_aroundBody6(CbtBackupManagerImpl$17$1 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
				new CbtBackupManagerImpl$17$1$AjcClosure5(new Object[] { ajc$this, errorCode }));
	}
}
