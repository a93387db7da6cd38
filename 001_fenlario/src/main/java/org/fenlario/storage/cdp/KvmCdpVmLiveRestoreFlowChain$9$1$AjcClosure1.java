/*
 * Lets AsyncBackupAspect run the start-VM reply handler: it takes the callback from args[0] and
 * the reply from state[1], then calls run_aroundBody0.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveRestoreFlowChain$9$1$AjcClosure1 extends AroundClosure {
	public KvmCdpVmLiveRestoreFlowChain$9$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = this.state;
		KvmCdpVmLiveRestoreFlowChain$9$1.run_aroundBody0(((KvmCdpVmLiveRestoreFlowChain$9$1) (args[0])), ((MessageReply) (state[1])));
		return null;
	}
}
