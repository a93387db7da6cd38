/*
 * Replays the per-volume resize call for AsyncSafeAspect's around advice, holding the arguments
 * that resizeVolume packs.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public
class KvmCdpVmLiveRestoreFlowChain$7$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots follow resizeVolume's packing order: flow, context, target map, volume uuid,
        // completion, join point. run's own argument array is not read.
        KvmCdpVmLiveRestoreFlowChain$7.lambda$0_aroundBody0((KvmCdpVmLiveRestoreFlowChain$7) state[0], (RevertVmLongJobContext) state[1], (Map) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
