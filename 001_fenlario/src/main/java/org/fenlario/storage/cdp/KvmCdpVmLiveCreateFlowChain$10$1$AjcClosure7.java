/*
 * Closure given to the async-backup around advice on failure; it passes the stored error code on
 * to the body that applies the single-call guard.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure7 extends AroundClosure {
	public KvmCdpVmLiveCreateFlowChain$10$1$AjcClosure7(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveCreateFlowChain$10$1.fail_aroundBody6((KvmCdpVmLiveCreateFlowChain$10$1) args[0], (ErrorCode) state[1]);
		return null;
	}
}
