/*
 * Relays a list of volume CBT backup info, or an error, to a wrapped ReturnValueCompletion in two
 * stages of around advice. success and fail set the thread context, then give AsyncBackupAspect a
 * closure leading to success_aroundBody2 or fail_aroundBody6. Those give
 * CompletionSingleCallAspect a closure leading to success_aroundBody0 or fail_aroundBody4, which
 * call the wrapped completion.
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
import org.fenlario.header.errorcode.ErrorCode;

// Woven completion: calls pass through the thread-context, async-backup and single-call aspects
// before reaching the wrapped completion.
class CbtBackupKvmBackend$3 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {

	final CbtBackupKvmBackend backend;
	/**
	 * Raw type, so the untyped List handed to success_aroundBody0 passes straight through without
	 * a cast.
	 */
	private final ReturnValueCompletion completion;

	CbtBackupKvmBackend$3(CbtBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
		super(backup, backups);
		this.backend = backend;
		this.completion = completion;

		// Placed after both fields are set, so the after advice sees a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(List<VolumeCbtBackupInfo> info) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CbtBackupKvmBackend$3$AjcClosure3(new Object[]{
			this, info
		} ));
	}

	@Override
	public void fail(ErrorCode error) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		// The error sits in slot 1 of the captured array, which is where AjcClosure7 reads it
		// back.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CbtBackupKvmBackend$3$AjcClosure7(new Object[]{
			this, error
		} ));
	}

	final static void success_aroundBody0(CbtBackupKvmBackend$3 ajc$this, List info)
	{
		ajc$this.completion.success(info);
	}

	final static void success_aroundBody2(final CbtBackupKvmBackend$3 ajc$this, final List info)
	{
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new CbtBackupKvmBackend$3$AjcClosure1(new Object[]{
			ajc$this, info
		} ));
	}

	final static void fail_aroundBody4(CbtBackupKvmBackend$3 ajc$this, ErrorCode error)
	{
		ajc$this.completion.fail(error);
	}

	final static void fail_aroundBody6(final CbtBackupKvmBackend$3 ajc$this, final ErrorCode error)
	{
		// Reached from AjcClosure7 when the async-backup advice proceeds; the wrapped fail call
		// follows if the single-call advice proceeds too.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new CbtBackupKvmBackend$3$AjcClosure5(new Object[]{
			ajc$this, error
		} ));
	}
}
