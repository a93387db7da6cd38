/*
 * AspectJ around closure for the inner fail advice. Proceeding calls fail_aroundBody4 with the
 * completion from args[0] and the error code held at index 1 of the closure's state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure5 extends AroundClosure {
	public KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure5(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveRestoreFlowChain$1$2.fail_aroundBody4((KvmCdpVmLiveRestoreFlowChain$1$2) args[0], (ErrorCode) state[1]);
		return null;
	}
}
