/*
 * A completion that forwards a physical capacity usage result, or an error, unchanged to an outer
 * completion. It passes the result on as is, without changing or checking it. success and fail
 * each run the SetThreadContextAspect before-advice first. They then go through the
 * AsyncBackupAspect around-advice and then the CompletionSingleCallAspect around-advice by way of
 * the AjcClosure classes, before the body calls the outer completion.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.primary.PrimaryStorageBase;

class BlockPrimaryStorageBase$66 extends ReturnValueCompletion<PrimaryStorageBase.PhysicalCapacityUsage> {

final  BlockPrimaryStorageBase base;

	 BlockPrimaryStorageBase$66(BlockPrimaryStorageBase base, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
		this.base = base;
		this.completion = completion;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

    /**
     * The raw outer completion that receives the forwarded result; it is stored without a type
     * argument, so no type check is made on what passes through.
     */
    private final ReturnValueCompletion completion;

    @Override
    public void success(PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new BlockPrimaryStorageBase$66$AjcClosure3(new Object[]{this, physicalCapacityUsage}));
	}

	static final  void success_aroundBody0(BlockPrimaryStorageBase$66 target, PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage) {
        // The usage object is handed over as the same reference, with no copy or validation.
        target.completion.success(physicalCapacityUsage);
    }

	static final  void success_aroundBody2(BlockPrimaryStorageBase$66 target, PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage) {
		// This adds the CompletionSingleCallAspect layer inside the AsyncBackupAspect layer.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(target, new BlockPrimaryStorageBase$66$AjcClosure1(new Object[]{target, physicalCapacityUsage}));
	}

    @Override
    public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new BlockPrimaryStorageBase$66$AjcClosure7(new Object[]{this, errorCode}));
	}

	static final  void fail_aroundBody4(BlockPrimaryStorageBase$66 target, ErrorCode errorCode) {
        // The error code reaches the outer completion unchanged.
        target.completion.fail(errorCode);
    }

	static final  void fail_aroundBody6(BlockPrimaryStorageBase$66 target, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(target, new BlockPrimaryStorageBase$66$AjcClosure5(new Object[]{target, errorCode}));
	}
};
