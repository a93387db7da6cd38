/*
 * Turns a snapshot-merge response into a CreateTemporaryVolumeFromSnapshotReply, or on failure
 * deletes the bits at the target path and passes the error on. success and fail each set the
 * thread context, run inside AsyncBackupAspect, then inside CompletionSingleCallAspect, and only
 * then reach their bodies. The install path given at construction is both the path reported on
 * success and the path deleted on failure.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$53 extends ReturnValueCompletion<SharedBlockKvmCommands.MergeSnapshotRsp> {
	final SharedBlockKvmBackend backend;
    /**
     * This path is held in one form: it is converted before it is reported but passed to
     * deleteBits as is.
     */
    private final String installPath;
	private final ReturnValueCompletion completion;
	SharedBlockKvmBackend$53(SharedBlockKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String installPath, ReturnValueCompletion completion){
		super(asyncBackup, asyncBackups);
		this.backend = backend;
        this.installPath = installPath;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
    public void success(SharedBlockKvmCommands.MergeSnapshotRsp result) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$53$AjcClosure3(new Object[]{this, result}));
	}

	@Override
    public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$53$AjcClosure7(new Object[]{this, errorCode}));
	}

	// body of success(), reached through the aspect closures
	static final void success_aroundBody0(SharedBlockKvmBackend$53 handler, SharedBlockKvmCommands.MergeSnapshotRsp result) {
		// Size and actual size come straight from the merge response; only the path is rewritten.
		CreateTemporaryVolumeFromSnapshotReply reply = new CreateTemporaryVolumeFromSnapshotReply();
		reply.setInstallPath(SharedBlockKvmBackend.convertAbsolutePathToInstall(handler.installPath));
		reply.setSize(result.size);
		reply.setActualSize(result.actualSize);
		// The caller receives this reply, not the raw merge response.
		handler.completion.success(reply);
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$53 handler, SharedBlockKvmCommands.MergeSnapshotRsp result) {
		// Only the single-call aspect sits between here and the body that builds the reply.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(handler, new SharedBlockKvmBackend$53$AjcClosure1(new Object[]{handler, result}));
	}

	// body of fail(): drops the partly created volume before reporting the error
	static final void fail_aroundBody4(SharedBlockKvmBackend$53 handler, ErrorCode errorCode) {
		// The NopeCompletion drops the delete's outcome, and fail is called as soon as deleteBits
		// returns, without waiting for the delete to finish.
		handler.backend.deleteBits(handler.installPath, new NopeCompletion(new AsyncBackup[0]));
		handler.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$53 handler, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(handler, new SharedBlockKvmBackend$53$AjcClosure5(new Object[]{handler, errorCode}));
	}
}
