/*
 * Around closure for SharedBlockKvmBackend$162.handle: when the advice proceeds, it calls
 * handleBody with the handler from args and the data map from the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$162$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$162$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$162 ajc$this = (SharedBlockKvmBackend$162) args[0];
		SharedBlockKvmBackend$162.handleBody(ajc$this, (Map) state[1]);
		return null;
	}
}
