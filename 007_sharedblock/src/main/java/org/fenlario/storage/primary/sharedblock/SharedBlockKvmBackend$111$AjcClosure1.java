/*
 * Around-closure that lets the async-backup advice resume the body of the $111 done handler.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$111$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$111$AjcClosure1(Object[] args) {
		super(args);
	}

	public java.lang.Object run(java.lang.Object[] args) {
		Object[] state = this.state;
		// The handler comes from args[0] and the flow data map from state[1]; the body passes the
		// map along but does not read it.
		SharedBlockKvmBackend$111.handle_aroundBody0((org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$111) args[0], (Map) state[1]);
		return null;
	}
}
