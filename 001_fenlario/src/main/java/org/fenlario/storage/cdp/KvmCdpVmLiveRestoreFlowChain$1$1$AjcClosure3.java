/*
 * Wraps the completion's single-call success step in an AspectJ around-closure. `run` takes the
 * completion from its argument array and the result map from the state captured at construction.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure3 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$1$1.success_aroundBody2((KvmCdpVmLiveRestoreFlowChain$1$1) args[0], (Map) state[1]);
        return null;
    }
}
