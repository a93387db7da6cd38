/*
 * Completion that collects volume backup infos into a list supplied by its creator and then moves
 * the flow on. success and fail each run a SetThreadContextAspect before-advice, then
 * AsyncBackupAspect around-advice with an outer closure, then CompletionSingleCallAspect
 * around-advice with an inner closure. Only the innermost body touches the list and the trigger.
 * The list is stored by reference rather than copied, so whoever passed it in sees every appended
 * info.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$18$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {
	CbtBackupManagerImpl$18$1(CbtBackupManagerImpl$18 owner, AsyncBackup backup, AsyncBackup[] backups, List volumeInfos, FlowTrigger trigger) {
		super(backup, backups);
		this.owner = owner;
		this.volumeInfos = volumeInfos;
		this.trigger = trigger;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	/**
	 * This list receives the infos passed to success. It must support addAll, since an
	 * unmodifiable list would make success throw UnsupportedOperationException.
	 */
	private final List volumeInfos;
	private final FlowTrigger trigger;
	final CbtBackupManagerImpl$18 owner;

	@Override
	public void success(List<VolumeCbtBackupInfo> infos) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new CbtBackupManagerImpl$18$1$AjcClosure3(new Object[] { this, infos }));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new CbtBackupManagerImpl$18$1$AjcClosure7(new Object[] { this, errorCode }));
	}

	/**
	 * The infos are appended before next is called, so they are already in the list when the flow
	 * continues. A null infos makes addAll throw NullPointerException, and next is then not
	 * reached.
	 */
	static final void success_aroundBody0(CbtBackupManagerImpl$18$1 ajc$this, List infos) {
		ajc$this.volumeInfos.addAll(infos);
		ajc$this.trigger.next();
	}

	// guards against the completion being called more than once
	static final void success_aroundBody2(CbtBackupManagerImpl$18$1 ajc$this, List infos) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this,
				new CbtBackupManagerImpl$18$1$AjcClosure1(new Object[] { ajc$this, infos }));
	}

	static final void fail_aroundBody4(CbtBackupManagerImpl$18$1 ajc$this, ErrorCode errorCode) {
		ajc$this.trigger.fail(errorCode);
	}

	// guards against the completion being called more than once
	static final void fail_aroundBody6(CbtBackupManagerImpl$18$1 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this,
				new CbtBackupManagerImpl$18$1$AjcClosure5(new Object[] { ajc$this, errorCode }));
	}
}
