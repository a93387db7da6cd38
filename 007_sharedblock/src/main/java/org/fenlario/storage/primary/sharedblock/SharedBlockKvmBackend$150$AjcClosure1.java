/*
 * Wraps SharedBlockKvmBackend$150.done_aroundBody0 as an AspectJ around closure, so the
 * async-backup advice can run the loop-done body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$150$AjcClosure1 extends AroundClosure {

	public SharedBlockKvmBackend$150$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The error list at state[1] is the one done() stored in its args array, even though the
		// body does not read it.
		SharedBlockKvmBackend$150.done_aroundBody0((SharedBlockKvmBackend$150)args[0], (ErrorCodeList)state[1]);
		return null;
	}

}
