/*
 * An AspectJ around-closure used by the single-call guard on the failure path. Proceeding runs
 * fail_aroundBody4, which fails the flow trigger with the given error code.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure5 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$1.fail_aroundBody4((KvmCdpVmLiveCreateFlowChain$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
