/*
 * AspectJ around closure for the reply advice of $4$1; it takes the callback from args[0] and the
 * reply from state[1], calls run_aroundBody0 and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveCreateFlowChain$4$1$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$4$1.run_aroundBody0((KvmCdpVmLiveCreateFlowChain$4$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
