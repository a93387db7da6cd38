/*
 * Around closure for the single-call advice in failOnce: proceeding calls failBody with the
 * captured error code, which records the error and closes the iteration.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$163$1$1$AjcClosure5 extends AroundClosure {
	public SharedBlockKvmBackend$163$1$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$163$1$1.failBody((SharedBlockKvmBackend$163$1$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
