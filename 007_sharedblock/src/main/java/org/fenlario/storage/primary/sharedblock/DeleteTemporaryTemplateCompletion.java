/*
 * Receives the outcome of deleting the temporary template during CreateTemporaryTemplateFlow's
 * rollback. success and fail run SetThreadContextAspect's before advice, then pass a closure to
 * AsyncBackupAspect's around advice. When each advice proceeds, that closure calls the matching
 * SingleCall method. That method passes a second closure to CompletionSingleCallAspect's around
 * advice, which leads to onSuccess or onFail. Neither outcome touches a flow trigger: success does
 * nothing and failure is only logged as a warning.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class DeleteTemporaryTemplateCompletion extends Completion {
	/**
	 * Read only by onFail, to put the backend's temporary template path into its log message.
	 */
	final CreateTemporaryTemplateFlow flow;

	DeleteTemporaryTemplateCompletion(CreateTemporaryTemplateFlow flow, AsyncBackup backup, AsyncBackup...backups) {
		super(backup, backups);
		this.flow = flow;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		// Success carries no value, so the state holds just this completion at index 0.
		Object[] state = new Object[1];
		state[0] = this;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
				new DeleteTemporaryTemplateCompletionClosure3(state));
	}

	static final void onSuccess(DeleteTemporaryTemplateCompletion self) {
		// nothing to do once the temporary template is removed
	}

	static final void onSuccessSingleCall(DeleteTemporaryTemplateCompletion self) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] state = new Object[1];
		state[0] = self;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
				new DeleteTemporaryTemplateCompletionClosure1(state));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[2];
		state[0] = this;
		state[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
				new DeleteTemporaryTemplateCompletionClosure7(state));
	}

	static final void onFail(DeleteTemporaryTemplateCompletion self, ErrorCode errorCode) {
		// A failed delete leaves the temporary template in place and is only logged, so the
		// rollback that started it is not affected.
		SharedBlockKvmBackend.logger.warn(String.format("failed to delete %s, %s", self.flow.backend.temporaryTemplatePath, errorCode));
	}

	static final void onFailSingleCall(DeleteTemporaryTemplateCompletion self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] state = new Object[2];
		state[0] = self;
		state[1] = errorCode;
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
				new DeleteTemporaryTemplateCompletionClosure5(state));
	}
}
