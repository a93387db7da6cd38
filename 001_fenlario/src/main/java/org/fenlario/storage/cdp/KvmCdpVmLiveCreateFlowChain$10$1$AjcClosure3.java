/*
 * Closure given to the async-backup around advice on success; running it reaches the body that
 * applies the single-call guard before the flow advances.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure3 extends AroundClosure {
	public KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveCreateFlowChain$10$1.success_aroundBody2((KvmCdpVmLiveCreateFlowChain$10$1) args[0]);
		return null;
	}
}
