/*
 * AspectJ around closure that the fail advice of KvmCdpVmLiveCreateFlowChain$2$2 proceeds through;
 * it casts the completion and the stored error code, then calls the static fail_aroundBody6,
 * returning null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure7 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$2.fail_aroundBody6((KvmCdpVmLiveCreateFlowChain$2$2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
