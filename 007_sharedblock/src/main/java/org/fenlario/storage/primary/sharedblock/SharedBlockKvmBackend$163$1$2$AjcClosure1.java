/*
 * Around closure for SharedBlockKvmBackend$163$1$2.done: proceeding calls doneBody with the done
 * handler from args and the ErrorCodeList from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$163$1$2$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$163$1$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$163$1$2.doneBody((SharedBlockKvmBackend$163$1$2) args[0], (ErrorCodeList) state[1]);
		return null;
	}
}
