/*
 * Outer failure closure, run by AsyncBackupAspect's around advice; it calls failSingleCallBody,
 * which adds the single-call guard before failBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DeleteBitsCompletionClosure7 extends AroundClosure {
	public DeleteBitsCompletionClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		DeleteBitsCompletion.failSingleCallBody((DeleteBitsCompletion) args[0],(ErrorCode) state[1]);
		return null;
	}
}
