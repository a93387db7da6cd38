/*
 * Around-closure body that calls ImageCacheCompletion.notifyFail with the completion taken from
 * the advice's args and the error code from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageCacheCompletionClosure7 extends AroundClosure {
	public ImageCacheCompletionClosure7(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ImageCacheCompletion.notifyFail((ImageCacheCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
