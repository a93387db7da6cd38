/*
 * Lets AsyncSafeAspect's around advice proceed into the per-volume instantiate step of
 * KvmCdpVmLiveRestoreFlowChain$6 by keeping the arguments that instantiateVolume packs as its
 * state.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;

public
class KvmCdpVmLiveRestoreFlowChain$6$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state slots follow instantiateVolume's packing order: flow, context, host, volume,
        // completion, join point. The array passed to run is not read, and run always returns
        // null.
        KvmCdpVmLiveRestoreFlowChain$6.lambda$0_aroundBody0((KvmCdpVmLiveRestoreFlowChain$6) state[0], (RevertVmLongJobContext) state[1], (HostInventory) state[2], (VolumeInventory) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
