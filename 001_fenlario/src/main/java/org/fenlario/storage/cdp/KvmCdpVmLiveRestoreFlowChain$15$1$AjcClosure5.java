/*
 * Closure that the single-call aspect proceeds through on failure; it runs fail_aroundBody4,
 * taking the completion from the run arguments and the error code from slot 1 of the state
 * captured at construction.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure5
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$15$1.fail_aroundBody4((KvmCdpVmLiveRestoreFlowChain$15$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
