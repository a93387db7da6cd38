/*
 * Completion for undoing the mapping of the new LUN to the host during rollback. Whether the unmap
 * succeeds or fails, it next asks the backend to delete the new LUN by id. On the success path it
 * passes $30$2$1 as the delete's completion, and on the failure path $30$2$2. Both of those then
 * call trigger.rollback, so the rollback always continues. success and fail each go through the
 * thread-context before-advice, the backup around-advice and the single-call around-advice, in
 * that order, before their body runs.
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

class BlockPrimaryStorageFactory$30$2 extends Completion {
	/**
	 * Backend used for the follow-up LUN deletion.
	 */
	private final BlockPrimaryStorageDeviceBackend bkd;
	/**
	 * LUN whose id is deleted. Its id was checked non-null before this completion was made.
	 */
	private final BlockScsiLunVO newBlockScsiLunVO;
	private final FlowRollback trigger;
	final BlockPrimaryStorageFactory$30 outer;
	
	BlockPrimaryStorageFactory$30$2(BlockPrimaryStorageFactory$30 parent, AsyncBackup backup, AsyncBackup[] backups, BlockPrimaryStorageDeviceBackend backend, BlockScsiLunVO lunVO, FlowRollback trigger) {
		super(backup, backups);
		outer = parent;
		bkd = backend;
		newBlockScsiLunVO = lunVO;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success()
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BlockPrimaryStorageFactory$30$2$AjcClosure3(new Object[] {this}));
	}
	
	@Override
	public void fail(ErrorCode errorCode)
	{
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BlockPrimaryStorageFactory$30$2$AjcClosure7(new Object[] {this, errorCode}));
	}
	
	static final void success_aroundBody0(BlockPrimaryStorageFactory$30$2 self) {
		// The rollback handle is passed both as the AsyncBackup and as the trigger, with an empty
		// backups array, so the delete's completion ends in the same rollback.
		self.bkd.deleteLun(self.newBlockScsiLunVO.getId(), new BlockPrimaryStorageFactory$30$2$1(self, self.trigger, new AsyncBackup[0], self.trigger));
	}
	
	static final void success_aroundBody2(BlockPrimaryStorageFactory$30$2 self) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BlockPrimaryStorageFactory$30$2$AjcClosure1(new Object[] {self}));
	}
	
	static final void fail_aroundBody4(BlockPrimaryStorageFactory$30$2 self, ErrorCode errorCode) {
		// The unmap error is dropped and deletion is still tried, so the new LUN is not kept just
		// because unmapping failed.
		self.bkd.deleteLun(self.newBlockScsiLunVO.getId(), new BlockPrimaryStorageFactory$30$2$2(self, self.trigger, new AsyncBackup[0], self.trigger));
	}
	
	static final void fail_aroundBody6(BlockPrimaryStorageFactory$30$2 self, ErrorCode code) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BlockPrimaryStorageFactory$30$2$AjcClosure5(new Object[] {self, code}));
	}
}
