/*
 * Adapts an ImageCacheInventory result into a download-template reply. On success the inventory is
 * set on the reply and the reply goes to the outer completion; on failure the error code goes
 * straight to the outer completion. Each public callback first runs the SetThreadContextAspect
 * before advice. It then hands itself and its argument, inside a closure, to the AsyncBackupAspect
 * around advice. The static body methods put the CompletionSingleCallAspect around advice in front
 * of the final handlers.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadVolumeTemplateToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheInventory;

class SharedBlockKvmBackend$13 extends ReturnValueCompletion<ImageCacheInventory> {
	final SharedBlockKvmBackend backend;
	/**
	 * Reply supplied by the caller; it is filled and passed on only on the success path.
	 */
	private final DownloadVolumeTemplateToPrimaryStorageReply reply;
	private final ReturnValueCompletion completion;

	SharedBlockKvmBackend$13(SharedBlockKvmBackend backend, AsyncBackup backup,
			AsyncBackup[] backups,
			DownloadVolumeTemplateToPrimaryStorageReply reply,
			ReturnValueCompletion completion) {
		super(backup, backups);
		this.backend = backend;
		this.reply = reply;
		this.completion = completion;
		// The HasThreadContextAspect after advice runs on the instance only once backend, reply
		// and completion are assigned.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(ImageCacheInventory inventory) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new SharedBlockKvmBackend$13$AjcClosure3(
						new Object[] { this, inventory }));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new SharedBlockKvmBackend$13$AjcClosure7(
						new Object[] { this, errorCode }));
	}

	// actual success handling, reached through the aspect closures
	static final void success_aroundBody0(SharedBlockKvmBackend$13 self, ImageCacheInventory returnValue) {
		// The reply is filled before completion.success is called, so the outer completion
		// receives it already carrying the image cache.
		self.reply.setImageCache(returnValue);
		self.completion.success(self.reply);
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$13 self,
			ImageCacheInventory inventory) {
		// The self and inventory pair is wrapped once more, so the single-call advice sits between
		// the outer advice and the reply handling.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new SharedBlockKvmBackend$13$AjcClosure1(
						new Object[] { self, inventory }));
	}

	// actual failure handling, reached through the aspect closures
	static final void fail_aroundBody4(SharedBlockKvmBackend$13 self, ErrorCode errorCode) {
		// No reply is built on failure; the error code is forwarded unchanged.
		self.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$13 self, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new SharedBlockKvmBackend$13$AjcClosure5(
						new Object[] { self, errorCode }));
	}
}
