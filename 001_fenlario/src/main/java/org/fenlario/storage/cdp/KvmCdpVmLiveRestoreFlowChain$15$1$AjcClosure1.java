/*
 * Around-advice closure that the single-call aspect proceeds through on success; it runs
 * success_aroundBody0, which advances the flow trigger, and args[0] must be the completion.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure1
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$15$1.success_aroundBody0((KvmCdpVmLiveRestoreFlowChain$15$1)args[0]);
        return null;
    }
}
