/*
 * Around-advice closure that the async-backup aspect proceeds through on success; it runs
 * success_aroundBody2, which wraps the real body in the single-call aspect.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure3
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$15$1.success_aroundBody2((KvmCdpVmLiveRestoreFlowChain$15$1)args[0]);
        return null;
    }
}
