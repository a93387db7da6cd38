/*
 * Inner failure closure, run by CompletionSingleCallAspect's around advice; it calls failBody with
 * the completion from args[0] and the error from state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteBitsCompletionClosure5 extends AroundClosure {
	public DeleteBitsCompletionClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteBitsCompletion.failBody((DeleteBitsCompletion) args[0],(ErrorCode) state[1]);
		return null;
	}
}
