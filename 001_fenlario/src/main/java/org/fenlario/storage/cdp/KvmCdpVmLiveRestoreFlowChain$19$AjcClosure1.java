/*
 * Closure that the async-backup aspect proceeds through when the chain fails; it passes the
 * handler from args and the error code and data from state slots 1 and 2 to the error body.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveRestoreFlowChain$19$AjcClosure1
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$19.handle_aroundBody0((KvmCdpVmLiveRestoreFlowChain$19)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
