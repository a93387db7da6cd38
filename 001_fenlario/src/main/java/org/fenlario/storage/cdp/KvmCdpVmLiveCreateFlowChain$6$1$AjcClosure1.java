/*
 * Runs the real reply handler for the async backup aspect. It takes the callback from args[0] and
 * the reply from slot 1 of the captured state, calls run_aroundBody0, and returns null because
 * that handler returns nothing.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveCreateFlowChain$6$1$AjcClosure1
extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$6$1$AjcClosure1(Object[] object) {
        super(object);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$6$1.run_aroundBody0((KvmCdpVmLiveCreateFlowChain$6$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
