/*
 * Finishes the download of a data volume to block primary storage by answering the download
 * message. success and fail each pass through two layers of around advice. First the thread
 * context is set and AsyncBackupAspect runs a closure that calls notifySuccess or notifyFail. That
 * method then runs CompletionSingleCallAspect with a closure that reaches handleSuccess or
 * handleFail. handleSuccess deletes the given ImageCacheVO through the storage's dbf, fills the
 * reply with the LUN's install path and the raw format, and replies; handleFail sets the error and
 * replies.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadDataVolumeToPrimaryStorageReply;
import org.fenlario.header.storage.primary.ImageCacheVO;

class DownloadVolumeCompletion extends ReturnValueCompletion<ImageCacheVO> {
	final BlockPrimaryStorageBase storage;
	private final DownloadDataVolumeToPrimaryStorageReply reply;
	/**
	 * The LUN whose install path is reported on success; it comes from the constructor's caller,
	 * not from the value passed to success.
	 */
	private final BlockScsiLunVO blockScsiLunVO;
	private final DownloadDataVolumeToPrimaryStorageMsg msg;

	DownloadVolumeCompletion(BlockPrimaryStorageBase storage, AsyncBackup backup, AsyncBackup[] backups,
			DownloadDataVolumeToPrimaryStorageReply reply, BlockScsiLunVO blockScsiLunVO, DownloadDataVolumeToPrimaryStorageMsg msg) {
		super(backup, backups);
		this.storage = storage;
		this.reply = reply;
		this.blockScsiLunVO = blockScsiLunVO;
		this.msg = msg;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(ImageCacheVO returnValue) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[] { this, returnValue };
		// Closure3 leads to notifySuccess rather than straight to handleSuccess, so
		// CompletionSingleCallAspect still wraps the final step.
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
				new DownloadVolumeCompletionClosure3(state));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
		Object[] state = new Object[] { this, errorCode };
		aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
				new DownloadVolumeCompletionClosure7(state));
	}

	static final  void handleSuccess(DownloadVolumeCompletion handler, ImageCacheVO returnValue) {
		// The image cache record handed to this completion is removed from the database, and the
		// reply describes the LUN instead.
		handler.storage.dbf.remove(returnValue);
		handler.reply.setInstallPath(handler.blockScsiLunVO.getInstallPath());
		// The format is fixed to raw here, whatever the returned cache record holds.
		handler.reply.setFormat("raw");
		handler.storage.bus.reply(handler.msg, handler.reply);
	}

	static final void notifySuccess(DownloadVolumeCompletion self, ImageCacheVO returnValue) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] state = new Object[] { self, returnValue };
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
				new DownloadVolumeCompletionClosure1(state));
	}

	static final void handleFail(DownloadVolumeCompletion handler, ErrorCode errorCode) {
		handler.reply.setError(errorCode);
		handler.storage.bus.reply(handler.msg, handler.reply);
	}

	static final void notifyFail(DownloadVolumeCompletion self, ErrorCode errorCode) {
		CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
		Object[] state = new Object[] { self, errorCode };
		// Closure5 is the innermost failure step; it calls handleFail with this completion from
		// args and the error code from state slot 1.
		aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
				new DownloadVolumeCompletionClosure5(state));
	}


}
