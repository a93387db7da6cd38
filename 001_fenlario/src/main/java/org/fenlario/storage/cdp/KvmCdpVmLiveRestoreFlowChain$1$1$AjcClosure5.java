/*
 * Wraps the completion's inner fail body in an AspectJ around-closure. `run` takes the completion
 * from its argument array and the `ErrorCode` from the state captured at construction, then
 * forwards the error.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure5 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$1$1.fail_aroundBody4((KvmCdpVmLiveRestoreFlowChain$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
