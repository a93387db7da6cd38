/*
 * AspectJ around closure for the reply callback. Proceeding calls run_aroundBody0 with the
 * callback from args[0] and the reply saved at index 1 of its state array.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveRestoreFlowChain$10$1$AjcClosure1 extends AroundClosure {
	public KvmCdpVmLiveRestoreFlowChain$10$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveRestoreFlowChain$10$1.run_aroundBody0((KvmCdpVmLiveRestoreFlowChain$10$1) args[0], (MessageReply) state[1]);
		return null;
	}
}
