/*
 * Closure whose run casts its first argument to CleanupCompletion and passes it to
 * CleanupCompletion.onSuccess, returning null without reading the stored state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class CleanupCompletionClosure1 extends AroundClosure {
	public CleanupCompletionClosure1(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		CleanupCompletion.onSuccess((CleanupCompletion) args[0]);
		return ret;
	}
}
