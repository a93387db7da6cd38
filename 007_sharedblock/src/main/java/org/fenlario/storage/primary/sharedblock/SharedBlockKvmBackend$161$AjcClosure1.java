/*
 * Around closure for SharedBlockKvmBackend$161.handle: when the advice proceeds, it calls
 * handleBody with the handler taken from args and the error code and data taken from the captured
 * state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$161$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$161$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$161 ajc$this = (SharedBlockKvmBackend$161) args[0];
		SharedBlockKvmBackend$161.handleBody(ajc$this, (ErrorCode) state[1], (Map) state[2]);
		return null;
	}
}
