/*
 * Per-item callback inside a while loop: whether the item's operation succeeds or fails, the
 * loop's step completion is marked done so the iteration goes on. A failure is added to a shared
 * error list instead of stopping the loop, and the loop's done handler gives the verdict. Both
 * paths run the thread-context before-advice, then the async-backup around advice, then the
 * single-call around advice, then the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

class SharedBlockKvmBackend$167$1$1 extends Completion {
final SharedBlockKvmBackend$167$1 outer;

private final WhileCompletion comp;

/**
 * Shared with the loop's done handler; each failing item adds one cause, so two failed items leave
 * two causes.
 */
private final ErrorCodeList errList;

SharedBlockKvmBackend$167$1$1(SharedBlockKvmBackend$167$1 outer,AsyncBackup backup, AsyncBackup[] backups,
WhileCompletion comp,ErrorCodeList errList) {
	super(backup, backups);
	this.outer = outer;
	this.comp=comp;
	this.errList=errList;
	HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

@Override


	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SharedBlockKvmBackend$167$1$1$AjcClosure3(new Object[]{this}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SharedBlockKvmBackend$167$1$1$AjcClosure7(new Object[]{this,errorCode}));
	}

	static final void success_aroundBody0(SharedBlockKvmBackend$167$1$1 ajc$this) {
		// Marks this iteration finished without recording an error.
		ajc$this.comp.done();
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$167$1$1 ajc$this) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SharedBlockKvmBackend$167$1$1$AjcClosure1(new Object[]{ajc$this}));
	}

	static final void fail_aroundBody4(SharedBlockKvmBackend$167$1$1 ajc$this, ErrorCode errorCode) {
		// The cause is added before done is called, so the list already holds it when the loop
		// moves on.
		ajc$this.errList.getCauses().add(errorCode);
		ajc$this.comp.done();
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$167$1$1 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SharedBlockKvmBackend$167$1$1$AjcClosure5(new Object[]{ajc$this, errorCode}));
	}
}
