/*
 * Completion for the storage backend's revert-from-snapshot call inside a flow chain. On success
 * it copies the LUN's reported size into the reply and keeps the volume's current install path as
 * the new path. It also writes size and usedSize to that volume's BlockScsiLunVO row, then
 * advances the flow. On failure it records the error on the reply and fails the flow. Both public
 * callbacks route through SetThreadContextAspect, AsyncBackupAspect and CompletionSingleCallAspect
 * before reaching success_aroundBody0 or fail_aroundBody4.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;
import org.fenlario.header.storageDevice.LunAO_;

class BlockPrimaryStorageBase$29$1 extends ReturnValueCompletion<BlockScsiLunVO> {
	final BlockPrimaryStorageBase$29 outer;
	private final RevertVolumeFromSnapshotOnPrimaryStorageReply val$reply;
	private final RevertVolumeFromSnapshotOnPrimaryStorageMsg val$msg;
	/**
	 * Trigger of the enclosing flow; calling next or fail on it is how this completion hands
	 * control back to the chain.
	 */
	private final FlowTrigger val$trigger;

	BlockPrimaryStorageBase$29$1(BlockPrimaryStorageBase$29 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr,
			RevertVolumeFromSnapshotOnPrimaryStorageReply revertVolumeFromSnapshotOnPrimaryStorageReply,
			RevertVolumeFromSnapshotOnPrimaryStorageMsg revertVolumeFromSnapshotOnPrimaryStorageMsg, FlowTrigger flowTrigger) {
		super(asyncBackup, asyncBackupArr);
		this.outer = outer;
		this.val$reply = revertVolumeFromSnapshotOnPrimaryStorageReply;
		this.val$msg = revertVolumeFromSnapshotOnPrimaryStorageMsg;
		this.val$trigger = flowTrigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(BlockScsiLunVO blockScsiLunVO) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		BlockPrimaryStorageBase$29$1$AjcClosure3 closure = new BlockPrimaryStorageBase$29$1$AjcClosure3(
				new Object[]{this, blockScsiLunVO});
		// The state {this, lun} lets AjcClosure3 pass the LUN on to success_aroundBody2, which
		// wraps it again in AjcClosure1 for the single-call aspect.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				closure);
	}

	@Override
	public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		BlockPrimaryStorageBase$29$1$AjcClosure7 closure = new BlockPrimaryStorageBase$29$1$AjcClosure7(
				new Object[]{this, errorCode});
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				closure);
	}

	static final void success_aroundBody0(BlockPrimaryStorageBase$29$1 self, BlockScsiLunVO vo) {
		self.val$reply.setSize(vo.getSize());
		// The reverted volume keeps its install path, so the reported new path is just the
		// message's current one.
		self.val$reply.setNewVolumeInstallPath(self.val$msg.getVolume().getInstallPath());
		// Persists the backend's figures to the row whose volumeUuid matches. For example, a LUN
		// reporting size 10737418240 and usedSize 2147483648 stores both values there, and the
		// reply size reads 10737418240. If no row matches, nothing is changed.
		SQL.New(BlockScsiLunVO.class).eq(BlockScsiLunVO_.volumeUuid, self.val$msg.getVolume().getUuid()).set(LunAO_.size, vo.getSize()).set(BlockScsiLunVO_.usedSize, vo.getUsedSize()).update();
		// next is called only after the database update returns, so later flows read the refreshed
		// sizes.
		self.val$trigger.next();
	}

	static final void success_aroundBody2(BlockPrimaryStorageBase$29$1 self, BlockScsiLunVO blockScsiLunVO) {
		BlockPrimaryStorageBase$29$1$AjcClosure1 closure = new BlockPrimaryStorageBase$29$1$AjcClosure1(
				new Object[]{self, blockScsiLunVO});
		// Hands AjcClosure1, holding {this, lun}, to the CompletionSingleCallAspect around-advice;
		// AjcClosure1's run is what reaches success_aroundBody0.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, closure);
	}

	static final void fail_aroundBody4(BlockPrimaryStorageBase$29$1 self,
			ErrorCode errorCode) {
		// The error is stored on the shared reply before the flow is failed, so the reply object
		// holds it whatever the chain does next.
		self.val$reply.setError(errorCode);
		self.val$trigger.fail(errorCode);
	}

	static final void fail_aroundBody6(BlockPrimaryStorageBase$29$1 self, final ErrorCode errCode) {
		BlockPrimaryStorageBase$29$1$AjcClosure5 closure = new BlockPrimaryStorageBase$29$1$AjcClosure5(
				new Object[]{self, errCode});
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, closure);
	}
}
