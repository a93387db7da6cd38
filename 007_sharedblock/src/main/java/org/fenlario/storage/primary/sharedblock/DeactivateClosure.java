/*
 * Closure run by AsyncSafeAspect's around advice for one host's deactivation. It unpacks the state
 * that deactivateOnHost built and calls deactivateBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;

public class DeactivateClosure extends AroundClosure {
	public DeactivateClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		// The indexes must match the array order in deactivateOnHost: flow, path, host,
		// completion, join point.
		DeactivateBeforeDeleteFlow.deactivateBody((DeactivateBeforeDeleteFlow) state[0],(String) state[1],(HostInventory) state[2],(WhileCompletion) state[3],(JoinPoint) state[4]);
		return null;
	}
}
