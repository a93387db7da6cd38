/*
 * An AspectJ around-closure that success hands to AsyncBackupAspect. Proceeding calls
 * success_aroundBody2, which then wraps the call in the single-call guard.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure3 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$1.success_aroundBody2((KvmCdpVmLiveCreateFlowChain$2$1) args[0], (Map) state[1]);
        return null;
    }
}
