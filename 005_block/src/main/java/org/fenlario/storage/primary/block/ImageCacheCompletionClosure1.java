/*
 * Around-closure body that calls ImageCacheCompletion.handleSuccess with the completion taken from
 * the advice's args and the ImageCacheVO from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

public class ImageCacheCompletionClosure1 extends AroundClosure {
	public ImageCacheCompletionClosure1(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ImageCacheCompletion.handleSuccess((ImageCacheCompletion) args[0], (ImageCacheVO) state[1]);
		return null;
	}
}
