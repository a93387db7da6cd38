/*
 * AspectJ around closure that unpacks the five values stored by lambda$0 (flow, backup storage
 * uuid, image uuid, loop completion, join point) and calls lambda$0_aroundBody0 to send the
 * deletion.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class KvmCdpVmLiveCreateFlowChain$3$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$3.lambda$0_aroundBody0((KvmCdpVmLiveCreateFlowChain$3)state[0], (String)state[1], (String)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
