/*
 * An AspectJ around-closure that unpacks the completion and the backup-info map, then calls
 * success_aroundBody0. That body merges the map and moves the chain on.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$1.success_aroundBody0((KvmCdpVmLiveCreateFlowChain$2$1) args[0], (Map) state[1]);
        return null;
    }
}
