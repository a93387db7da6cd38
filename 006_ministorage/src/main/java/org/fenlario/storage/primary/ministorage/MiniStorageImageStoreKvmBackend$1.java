/*
 * Wraps the caller's completion for the agent's commit HTTP call and forwards either the response
 * or the error to it. Each outcome passes through layers in a fixed order: the thread-context
 * before advice, then the async-backup around advice through one closure, then the single-call
 * around advice through a second closure, and only then the forward to the stored callback. The
 * constructor runs thread-context advice once its fields are set.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

// forwards the agent's commit result to the caller's completion
class MiniStorageImageStoreKvmBackend$1 extends ReturnValueCompletion<MiniStorageImageStoreKvmBackend.CommitVolumeAsImageRsp> {
	final MiniStorageImageStoreKvmBackend outer;
	
	/**
	 * backup and backups go to the parent for the async-backup aspect; commitSnapshot passes the
	 * caller's completion as backup and an empty array.
	 */
	MiniStorageImageStoreKvmBackend$1(MiniStorageImageStoreKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,ReturnValueCompletion completion){
		super(backup, backups);
		this.outer = backend;
		this.callback = completion;
		// Runs only after outer and callback are assigned, so the advice receives a fully built
		// object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	/**
	 * Caller's completion that receives the forwarded result.
	 */
	private final ReturnValueCompletion callback;

	@Override
	public void success(MiniStorageImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new MiniStorageImageStoreKvmBackend$1$AjcClosure3(new Object[]{this, rsp}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new MiniStorageImageStoreKvmBackend$1$AjcClosure7(new Object[]{this, errorCode}));
	}

	/**
	 * Last step of the success path: hands the response to the caller unchanged.
	 */
	static final void success_aroundBody0(MiniStorageImageStoreKvmBackend$1 completion,
			MiniStorageImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
		completion.callback.success(rsp);
	}

	static final void success_aroundBody2(MiniStorageImageStoreKvmBackend$1 completion,
			MiniStorageImageStoreKvmBackend.CommitVolumeAsImageRsp rsp) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
				new MiniStorageImageStoreKvmBackend$1$AjcClosure1(new Object[]{completion, rsp}));
	}

	static final void fail_aroundBody4(MiniStorageImageStoreKvmBackend$1 completion, ErrorCode errorCode) {
		completion.callback.fail(errorCode);
	}

	/**
	 * Middle failure step: wraps fail_aroundBody4 in single-call advice through closure 5.
	 */
	static final void fail_aroundBody6(MiniStorageImageStoreKvmBackend$1 completion, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
				new MiniStorageImageStoreKvmBackend$1$AjcClosure5(new Object[]{completion, errorCode}));
	}
}
