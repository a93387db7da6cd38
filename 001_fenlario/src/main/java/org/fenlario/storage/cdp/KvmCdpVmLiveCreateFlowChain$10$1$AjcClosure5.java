/*
 * Closure given to the single-call guard on failure; it calls the failure body with the completion
 * from the run arguments and the error code from its stored state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure5 extends AroundClosure {
	public KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveCreateFlowChain$10$1.fail_aroundBody4((KvmCdpVmLiveCreateFlowChain$10$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
