/*
 * AspectJ around closure. When the around advice proceeds, it calls success_aroundBody0 on the
 * completion passed in args[0], and that call rolls back the trigger.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure1 extends AroundClosure {
	public KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveRestoreFlowChain$1$2.success_aroundBody0((KvmCdpVmLiveRestoreFlowChain$1$2) args[0]);
		return null;
	}
}
