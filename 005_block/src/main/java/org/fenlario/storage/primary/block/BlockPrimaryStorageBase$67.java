/*
 * Passes a physical capacity usage result on to a plain Completion. On success it runs a
 * PrimaryStorageCapacityUpdater for the stored primary storage uuid and then reports success. On
 * failure it forwards the ErrorCode unchanged. Each callback first gets SetThreadContextAspect
 * before-advice, then AsyncBackupAspect around-advice, then CompletionSingleCallAspect
 * around-advice; the closures AjcClosure3 and AjcClosure1 (success) and AjcClosure7 and
 * AjcClosure5 (failure) carry the call between these layers.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.PrimaryStorageBase;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;

class BlockPrimaryStorageBase$67 extends ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> {
	final BlockPrimaryStorageBase storage;
	private final String primaryStorageUuid;
	private final Completion completion;
	
	BlockPrimaryStorageBase$67(final BlockPrimaryStorageBase storage, AsyncBackup parent, AsyncBackup[] others,
			final String primaryStorageUuid, final Completion completion) {
		super(parent, others);
		this.storage = storage;
		this.primaryStorageUuid = primaryStorageUuid;
		this.completion = completion;
		// HasThreadContextAspect after-advice runs only after all three fields are assigned, so it
		// receives a fully initialised object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
	public void success(PrimaryStorageBase.PhysicalCapacityUsage usage) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$67$AjcClosure3(new Object[] { this, usage }));
	}
	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$67$AjcClosure7(new Object[] { this, errorCode }));
	}
	/**
	 * Innermost success step: the updater is run with the callback BlockPrimaryStorageBase$67$1,
	 * which holds this object and the usage. completion.success() takes no usage value and is
	 * called only after run returns.
	 */
	static final void success_aroundBody0(final BlockPrimaryStorageBase$67 ajc$this, PrimaryStorageBase.PhysicalCapacityUsage usage) {
		new PrimaryStorageCapacityUpdater(ajc$this.primaryStorageUuid).run(new BlockPrimaryStorageBase$67$1(ajc$this, usage));
		ajc$this.completion.success();
	}
	/**
	 * Middle success layer: wraps the innermost step in AjcClosure1 and hands it to
	 * CompletionSingleCallAspect around-advice, whose proceed path reaches success_aroundBody0.
	 */
	static final void success_aroundBody2(final BlockPrimaryStorageBase$67 ajc$this, PrimaryStorageBase.PhysicalCapacityUsage usage) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new BlockPrimaryStorageBase$67$AjcClosure1(new Object[] { ajc$this, usage }));
	}
	/**
	 * Innermost failure step: no capacity update is made, and the error code is passed unchanged
	 * to the wrapped completion.
	 */
	static final void fail_aroundBody4(final BlockPrimaryStorageBase$67 ajc$this, ErrorCode errorCode) {
		ajc$this.completion.fail(errorCode);
	}
	/**
	 * Middle failure layer: wraps the innermost step in AjcClosure5 for CompletionSingleCallAspect
	 * around-advice, whose proceed path reaches fail_aroundBody4.
	 */
	static final void fail_aroundBody6(final BlockPrimaryStorageBase$67 ajc$this, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new BlockPrimaryStorageBase$67$AjcClosure5(new Object[] { ajc$this, errorCode }));
	}
}
