/*
 * Innermost success step, run by CompletionSingleCallAspect's around advice from notifySuccess. It
 * calls handleSuccess with the completion from args and the ImageCacheVO from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

public class DownloadVolumeCompletionClosure1 extends AroundClosure {
	public DownloadVolumeCompletionClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		DownloadVolumeCompletion.handleSuccess((DownloadVolumeCompletion) args[0], (ImageCacheVO) state[1]);
		return null;
	}
}
