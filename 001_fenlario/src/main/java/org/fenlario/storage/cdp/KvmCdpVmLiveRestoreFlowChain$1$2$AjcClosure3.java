/*
 * AspectJ around closure for the outer success advice. Proceeding calls success_aroundBody2, which
 * wraps the rollback in CompletionSingleCallAspect's around advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure3 extends AroundClosure {
	public KvmCdpVmLiveRestoreFlowChain$1$2$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveRestoreFlowChain$1$2.success_aroundBody2((KvmCdpVmLiveRestoreFlowChain$1$2) args[0]);
		return null;
	}
}
