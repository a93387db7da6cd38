/*
 * Completion given to deleteLun on the success path of the unmap rollback. Whether the LUN
 * deletion succeeds or fails, it moves the flow's rollback on by calling trigger.rollback. The
 * error code is never read, so a failed delete does not stop the rollback chain. success and fail
 * each run the thread-context before-advice and then hand a closure to the backup around-advice.
 * That closure reaches the aroundBody2 or aroundBody6 method, which wraps a second closure for the
 * single-call around-advice. That second closure finally reaches the body that rolls back.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageFactory$30$2$1 extends Completion {
	/**
	 * Rollback handle of the enclosing flow step. It is called once the delete ends, whatever the
	 * outcome.
	 */
	private final FlowRollback trigger;
	final BlockPrimaryStorageFactory$30$2 outer;
	
	BlockPrimaryStorageFactory$30$2$1(BlockPrimaryStorageFactory$30$2 parent, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		super(backup, backups);
		outer = parent;
		this.trigger = trigger;
		// Hands the object to the thread-context after-advice only after every field is set, so
		// the advice sees a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success()
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageFactory$30$2$1$AjcClosure3(new Object[] {this}));
	}
	
	@Override
	public void fail(ErrorCode errorCode)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageFactory$30$2$1$AjcClosure7(new Object[] {this, errorCode}));
	}
	
	static final void success_aroundBody0(BlockPrimaryStorageFactory$30$2$1 self) {
		self.trigger.rollback();
	}
	
	static final void success_aroundBody2(BlockPrimaryStorageFactory$30$2$1 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageFactory$30$2$1$AjcClosure1(new Object[] {self}));
	}
	
	static final void fail_aroundBody4(BlockPrimaryStorageFactory$30$2$1 self, ErrorCode errorCode) {
		self.trigger.rollback();
	}
	
	static final void fail_aroundBody6(BlockPrimaryStorageFactory$30$2$1 self, ErrorCode code) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageFactory$30$2$1$AjcClosure5(new Object[] {self, code}));
	}
}
