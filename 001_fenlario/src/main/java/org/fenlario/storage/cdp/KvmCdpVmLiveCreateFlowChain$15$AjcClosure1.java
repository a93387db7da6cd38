/*
 * An AspectJ around-closure that holds the done handler and the flow data. Proceeding calls
 * handle_aroundBody0 with the handler from args[0].
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$15$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$15.handle_aroundBody0((KvmCdpVmLiveCreateFlowChain$15) args[0], (Map) state[1]);
        return null;
    }
}
