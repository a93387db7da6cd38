/*
 * An AspectJ around-closure that fail hands to AsyncBackupAspect. Proceeding runs
 * fail_aroundBody6, which then wraps the call in the single-call guard.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure7 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$2$1.fail_aroundBody6((KvmCdpVmLiveCreateFlowChain$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
