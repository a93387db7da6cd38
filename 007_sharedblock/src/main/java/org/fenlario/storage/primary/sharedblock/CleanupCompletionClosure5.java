/*
 * Closure whose run calls CleanupCompletion.onFail with the completion from its first argument and
 * the ErrorCode taken from index 1 of its state array, so whoever builds it must store the error
 * there.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CleanupCompletionClosure5 extends AroundClosure {
	public CleanupCompletionClosure5(Object [] state) {
		super(state);
	}
	public Object run(Object[] args) {
		Object ret = null;
        Object[] state = super.state;
		CleanupCompletion.onFail((CleanupCompletion) args[0], (ErrorCode) state[1]);
		return ret;
	}
}
