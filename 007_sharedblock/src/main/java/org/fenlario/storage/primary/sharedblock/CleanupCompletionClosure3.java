/*
 * Closure whose run casts its first argument to CleanupCompletion and passes it to
 * CleanupCompletion.onSuccessSingleCall, returning null without reading the stored state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CleanupCompletionClosure3 extends AroundClosure {
	public CleanupCompletionClosure3(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		CleanupCompletion.onSuccessSingleCall((CleanupCompletion) args[0]);
		return ret;
	}
}
