/*
 * Closure that the async-backup aspect proceeds through on failure; it runs fail_aroundBody6,
 * taking the completion from the run arguments and the error code from state slot 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure7
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$15$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$15$1.fail_aroundBody6((KvmCdpVmLiveRestoreFlowChain$15$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
