/*
 * Adapter that passes a stored callback and reply to KvmCdpVmLiveRestoreFlowChain$8$4.runBody.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmCdpVmLiveRestoreFlowChain$8$4$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$8$4$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Takes the callback from args[0] and the reply from state[1], then returns null.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$8$4.runBody((KvmCdpVmLiveRestoreFlowChain$8$4)args[0], (MessageReply)state[1]);
        return null;
    }
}
