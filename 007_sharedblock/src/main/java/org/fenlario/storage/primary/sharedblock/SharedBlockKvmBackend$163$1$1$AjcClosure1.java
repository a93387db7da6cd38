/*
 * Around closure for the single-call advice in successOnce: proceeding calls successBody, which
 * closes the While iteration.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$163$1$1$AjcClosure1 extends AroundClosure {
	public SharedBlockKvmBackend$163$1$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockKvmBackend$163$1$1.successBody((SharedBlockKvmBackend$163$1$1) args[0]);
		return null;
	}
}
