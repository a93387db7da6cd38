/*
 * AspectJ around closure for the outer fail advice. It passes the completion from args[0] and the
 * error code held in state[1] to fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure7 extends AroundClosure {
	public KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveRestoreFlowChain$1$2.fail_aroundBody6((KvmCdpVmLiveRestoreFlowChain$1$2) args[0], (ErrorCode) state[1]);
		return null;
	}
}
