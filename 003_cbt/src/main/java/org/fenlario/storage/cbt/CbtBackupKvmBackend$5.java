/*
 * Relays a String-to-Boolean map, or an error, to a wrapped ReturnValueCompletion in two stages of
 * around advice. success and fail set the thread context, then give AsyncBackupAspect AjcClosure3
 * or AjcClosure7, which call success_aroundBody2 or fail_aroundBody6. Those give
 * CompletionSingleCallAspect AjcClosure1 or AjcClosure5, which reach success_aroundBody0 or
 * fail_aroundBody4 and then the wrapped completion.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

// Woven completion: calls pass through the thread-context, async-backup and single-call aspects
// before reaching the wrapped completion.
class CbtBackupKvmBackend$5 extends ReturnValueCompletion<Map<String, Boolean>> {

	final CbtBackupKvmBackend backend;
	/**
	 * Raw type, so the untyped Map read back by the closures can be handed on without a cast.
	 */
	private final ReturnValueCompletion completion;

	CbtBackupKvmBackend$5(CbtBackupKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
		super(backup, backups);
		this.backend = backend;
		this.completion = completion;

		// Placed after the fields are set, so the after advice sees a fully built completion.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(Map<String, Boolean> info) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		// info goes in slot 1, where AjcClosure3 and later AjcClosure1 cast it back to Map.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CbtBackupKvmBackend$5$AjcClosure3(new Object[]{
			this, info
		} ));
	}

	@Override
	public void fail(ErrorCode error) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CbtBackupKvmBackend$5$AjcClosure7(new Object[]{
			this, error
		} ));
	}

	final static void success_aroundBody0(CbtBackupKvmBackend$5 ajc$this, Map infos)
	{
		ajc$this.completion.success(infos);
	}

	final static void success_aroundBody2(final CbtBackupKvmBackend$5 ajc$this, final Map info)
	{
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(ajc$this, new CbtBackupKvmBackend$5$AjcClosure1(new Object[]{
			ajc$this, info
		} ));
	}

	final static void fail_aroundBody4(CbtBackupKvmBackend$5 ajc$this, ErrorCode error)
	{
		ajc$this.completion.fail(error);
	}

	final static void fail_aroundBody6(final CbtBackupKvmBackend$5 ajc$this, final ErrorCode error)
	{
		// The error is kept second in the array because AjcClosure5 reads it from slot 1.
		CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(ajc$this, new CbtBackupKvmBackend$5$AjcClosure5(new Object[]{
			ajc$this, error
		} ));
	}
}
