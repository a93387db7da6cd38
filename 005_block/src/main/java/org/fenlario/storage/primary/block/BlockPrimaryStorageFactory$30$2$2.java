/*
 * Completion given to deleteLun on the failure path of the unmap rollback. It behaves like the
 * success-path twin: both outcomes of the delete end in trigger.rollback, and the error code is
 * ignored. This lets the flow's rollback finish even when unmapping and deleting both fail. A call
 * to success or fail passes through three layers in a fixed order before the body runs. First
 * comes the thread-context before-advice, then the backup around-advice through its closure, then
 * the single-call around-advice through a second closure.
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

class BlockPrimaryStorageFactory$30$2$2 extends Completion {
	/**
	 * Rollback handle of the enclosing flow step. It is called on either delete outcome.
	 */
	private final FlowRollback trigger;
	final BlockPrimaryStorageFactory$30$2 outer;
	
	BlockPrimaryStorageFactory$30$2$2(BlockPrimaryStorageFactory$30$2 parent, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger) {
		super(backup, backups);
		outer = parent;
		this.trigger = trigger;
		// Runs once the fields are assigned, so the thread-context after-advice sees the finished
		// object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success()
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageFactory$30$2$2$AjcClosure3(new Object[] {this}));
	}
	
	@Override
	public void fail(ErrorCode errorCode)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageFactory$30$2$2$AjcClosure7(new Object[] {this, errorCode}));
	}
	
	static final void success_aroundBody0(BlockPrimaryStorageFactory$30$2$2 self) {
		self.trigger.rollback();
	}
	
	static final void success_aroundBody2(BlockPrimaryStorageFactory$30$2$2 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageFactory$30$2$2$AjcClosure1(new Object[] {self}));
	}
	
	static final void fail_aroundBody4(BlockPrimaryStorageFactory$30$2$2 self, ErrorCode errorCode) {
		self.trigger.rollback();
	}
	
	static final void fail_aroundBody6(BlockPrimaryStorageFactory$30$2$2 self, ErrorCode code) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageFactory$30$2$2$AjcClosure5(new Object[] {self, code}));
	}
}
