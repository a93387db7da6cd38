/*
 * Closure around the per-cluster runner's run: unlike the callback closures, run reads the runner,
 * the NoErrorCompletion and the JoinPoint all from captured state and passes them to
 * run_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;

public class SharedBlockGroupPrimaryStorageBase$40$1$AjcClosure1 extends AroundClosure {
	public SharedBlockGroupPrimaryStorageBase$40$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		SharedBlockGroupPrimaryStorageBase$40$1.run_aroundBody0((SharedBlockGroupPrimaryStorageBase$40$1) state[0], (NoErrorCompletion) state[1], (JoinPoint) state[2]);
		return null;
	}
}
