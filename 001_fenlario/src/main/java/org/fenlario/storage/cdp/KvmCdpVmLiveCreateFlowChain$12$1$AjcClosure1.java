/*
 * An AspectJ around-closure that holds the deletion callback and its reply. When the around advice
 * proceeds, it calls the callback's real body, run_aroundBody0, with the callback from args[0] and
 * the reply from its state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveCreateFlowChain$12$1$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$12$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$12$1.run_aroundBody0((KvmCdpVmLiveCreateFlowChain$12$1) args[0],
                (MessageReply) state[1]);
        return null;
    }
}
