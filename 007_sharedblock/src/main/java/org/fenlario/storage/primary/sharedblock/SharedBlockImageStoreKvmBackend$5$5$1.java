/*
 * Completion for deleting the encrypted temporary template. Success clears
 * encryptedTemplateInstallPath on the shared $5 object and advances the flow. Failure logs a
 * warning with that path and the error, yet still advances, so a failed cleanup does not fail the
 * surrounding flow. Each callback runs thread-context before advice and then the async-backup
 * around advice. The closure for that advice calls a body that wraps the innermost one in the
 * single-call around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockImageStoreKvmBackend$5$5$1 extends Completion {

	final SharedBlockImageStoreKvmBackend$5$5 flow;

	private final FlowTrigger trigger;

	SharedBlockImageStoreKvmBackend$5$5$1(SharedBlockImageStoreKvmBackend$5$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
		// Applies the HasThreadContextAspect after advice to the new instance, before deleteBits
		// can invoke any callback.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		Object[] args = {this};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure3(args));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		Object[] args = {this, errorCode};
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure7(args));
	}

	// woven bodies, invoked through the AspectJ around-closures
	static final void success_aroundBody0(SharedBlockImageStoreKvmBackend$5$5$1 completion) {
		// Once the path is cleared, the skip check in $5$5 sees a null
		// encryptedTemplateInstallPath, meaning nothing is left to delete.
		completion.flow.parent.encryptedTemplateInstallPath = null;
		completion.trigger.next();
	}

	static final void success_aroundBody2(SharedBlockImageStoreKvmBackend$5$5$1 completion) {
		Object[] args = {completion};
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
				new SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure1(args));
	}

	static final void fail_aroundBody4(SharedBlockImageStoreKvmBackend$5$5$1 completion, ErrorCode errorCode) {
	    // The path is still set at this point because only success clears it, so the warning names
	    // the template that was left in place.
	    SharedBlockImageStoreKvmBackend.logger.warn(String.format("failed to delete encrypted temporary template[%s], %s", completion.flow.parent.encryptedTemplateInstallPath, errorCode));
		// The flow calls next() rather than fail(), so a deletion error is only logged and the
		// flow goes on.
		completion.trigger.next();
	}

	static final void fail_aroundBody6(SharedBlockImageStoreKvmBackend$5$5$1 completion, ErrorCode errorCode) {
		Object[] args = {completion, errorCode};
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
				new SharedBlockImageStoreKvmBackend$5$5$1$AjcClosure5(args));
	}
}
