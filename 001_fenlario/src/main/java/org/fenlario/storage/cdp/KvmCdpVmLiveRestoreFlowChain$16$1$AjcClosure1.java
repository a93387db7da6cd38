/*
 * Closure that the exception-safe aspect proceeds through; it takes the batch from slot 0 of the
 * captured state and runs the scripts body.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$16$1$AjcClosure1
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$16$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        KvmCdpVmLiveRestoreFlowChain$16$1.scripts_aroundBody0((KvmCdpVmLiveRestoreFlowChain$16$1)this.state[0]);
        return null;
    }
}
