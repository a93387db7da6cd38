/*
 * Around-closure body that calls ImageCacheCompletion.notifySuccess with the completion taken from
 * the advice's args and the ImageCacheVO from state slot 1.
 */
package org.fenlario.storage.primary.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheVO;

public class ImageCacheCompletionClosure3 extends AroundClosure {
	public ImageCacheCompletionClosure3(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ImageCacheCompletion.notifySuccess((ImageCacheCompletion) args[0], (ImageCacheVO) state[1]);
		return null;
	}
}
