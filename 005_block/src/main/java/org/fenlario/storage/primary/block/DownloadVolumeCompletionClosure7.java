/*
 * Outer failure step, run under AsyncBackupAspect from fail. It calls notifyFail, which applies
 * the single-call advice before handleFail runs.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DownloadVolumeCompletionClosure7 extends AroundClosure {
	public DownloadVolumeCompletionClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		DownloadVolumeCompletion.notifyFail((DownloadVolumeCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
