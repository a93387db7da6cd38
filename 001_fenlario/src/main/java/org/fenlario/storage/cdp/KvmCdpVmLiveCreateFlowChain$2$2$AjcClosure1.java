/*
 * An AspectJ around-closure for a success callback that has no result value. Proceeding calls
 * success_aroundBody0 on the callback held in args[0].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$2.success_aroundBody0((KvmCdpVmLiveCreateFlowChain$2$2) args[0]);
        return null;
    }
}
