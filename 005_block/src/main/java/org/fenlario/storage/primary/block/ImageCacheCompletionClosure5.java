/*
 * Around-closure body that calls ImageCacheCompletion.handleFail with the completion taken from
 * the advice's args and the error code from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageCacheCompletionClosure5 extends AroundClosure {
	public ImageCacheCompletionClosure5(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ImageCacheCompletion.handleFail((ImageCacheCompletion) args[0], (ErrorCode) state[1]);
		return null;
	}
}
