/*
 * An AspectJ around-closure that calls success_aroundBody2 on the callback in args[0]. It reads
 * nothing else from its state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure3 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$2.success_aroundBody2((KvmCdpVmLiveCreateFlowChain$2$2) args[0]);
        return null;
    }
}
