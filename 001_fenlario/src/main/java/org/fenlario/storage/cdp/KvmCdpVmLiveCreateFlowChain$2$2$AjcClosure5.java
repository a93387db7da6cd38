/*
 * An AspectJ around-closure for a failure callback. Proceeding calls fail_aroundBody4 with the
 * callback from args[0] and the error code taken from state[1].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure5 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$2.fail_aroundBody4((KvmCdpVmLiveCreateFlowChain$2$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
