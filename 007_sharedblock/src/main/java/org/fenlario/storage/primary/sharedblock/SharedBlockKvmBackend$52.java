/*
 * Turns a backup-storage path into an UploadBitsToBackupStorageReply for the waiting caller, or
 * passes an error through. Each of success and fail first sets the thread context, then runs
 * inside AsyncBackupAspect through one closure, then inside CompletionSingleCallAspect through a
 * second closure, and only then reaches its body. Closure3 and Closure7 lead to the middle layer;
 * Closure1 and Closure5 lead to the bodies.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SharedBlockKvmBackend$52 extends ReturnValueCompletion<String> {
	final SharedBlockKvmBackend backend;
	/**
	 * This field is kept raw, so it takes the reply object rather than a String.
	 */
	private final ReturnValueCompletion completion;
	SharedBlockKvmBackend$52(SharedBlockKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, ReturnValueCompletion completion){
		super(asyncBackup, asyncBackups);
		this.backend = backend;
		this.completion = completion;
		// This constructor calls only the thread-context aspect, with no try or finally around it.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	@Override
    public void success(String bsPath) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new SharedBlockKvmBackend$52$AjcClosure3(new Object[]{this, bsPath}));
	}

	@Override
    public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new SharedBlockKvmBackend$52$AjcClosure7(new Object[]{this, errorCode}));
	}

	// body of success(), reached through the aspect closures
	static final void success_aroundBody0(SharedBlockKvmBackend$52 handler, String bsPath) {
		// The caller gets a reply object with only the install path set; for example,
		// success("p1") delivers a reply whose install path is p1.
		UploadBitsToBackupStorageReply reply = new UploadBitsToBackupStorageReply();
		reply.setBackupStorageInstallPath(bsPath);
		handler.completion.success(reply);
	}

	static final void success_aroundBody2(SharedBlockKvmBackend$52 handler, String bsPath) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(handler, new SharedBlockKvmBackend$52$AjcClosure1(new Object[]{handler, bsPath}));
	}

	// body of fail(), reached through the aspect closures
	static final void fail_aroundBody4(SharedBlockKvmBackend$52 handler, ErrorCode errorCode) {
		// This path does no cleanup: the error goes to the caller as received.
		handler.completion.fail(errorCode);
	}

	static final void fail_aroundBody6(SharedBlockKvmBackend$52 handler, ErrorCode errorCode) {
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(handler, new SharedBlockKvmBackend$52$AjcClosure5(new Object[]{handler, errorCode}));
	}
}
