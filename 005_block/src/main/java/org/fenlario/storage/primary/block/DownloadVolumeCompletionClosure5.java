/*
 * Innermost failure step, run under CompletionSingleCallAspect from notifyFail. It calls
 * handleFail with the completion from args and the error code from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadVolumeCompletionClosure5 extends AroundClosure {
	public DownloadVolumeCompletionClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		DownloadVolumeCompletion.handleFail((DownloadVolumeCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
