/*
 * Holds the arguments for an around advice and, when the advice proceeds, calls the success body
 * that moves the flow to its next step.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure1 extends AroundClosure {
	public KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveCreateFlowChain$10$1.success_aroundBody0((KvmCdpVmLiveCreateFlowChain$10$1) args[0]);
		return null;
	}
}
