/*
 * An AspectJ around-closure that holds the error handler, the error code and the flow data. When
 * the advice proceeds, it runs the handler's real body, handle_aroundBody0.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KvmCdpVmLiveCreateFlowChain$14$AjcClosure1 extends AroundClosure {
    public KvmCdpVmLiveCreateFlowChain$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveCreateFlowChain$14.handle_aroundBody0((KvmCdpVmLiveCreateFlowChain$14) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
