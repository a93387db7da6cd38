/*
 * Wraps the completion's single-call fail step in an AspectJ around-closure. `run` takes the
 * completion from its argument array and the `ErrorCode` from the state captured at construction,
 * then calls that step.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure7 extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$1$1.fail_aroundBody6((KvmCdpVmLiveRestoreFlowChain$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
