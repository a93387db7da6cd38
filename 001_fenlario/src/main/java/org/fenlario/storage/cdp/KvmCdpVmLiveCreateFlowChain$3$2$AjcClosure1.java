/*
 * AspectJ around closure for $3$2.done; it takes the completion from args[0] and the error list
 * from state[1], calls done_aroundBody0 and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class KvmCdpVmLiveCreateFlowChain$3$2$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$3$2.done_aroundBody0((KvmCdpVmLiveCreateFlowChain$3$2)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
