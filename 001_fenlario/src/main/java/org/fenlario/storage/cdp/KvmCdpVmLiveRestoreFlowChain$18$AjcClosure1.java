/*
 * Closure that the async-backup aspect proceeds through when the chain finishes; it runs the done
 * body with the handler taken from args and the data taken from state slot 1.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class KvmCdpVmLiveRestoreFlowChain$18$AjcClosure1
extends AroundClosure {
    public KvmCdpVmLiveRestoreFlowChain$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KvmCdpVmLiveRestoreFlowChain$18.handle_aroundBody0((KvmCdpVmLiveRestoreFlowChain$18)args[0], (Map)state[1]);
        return null;
    }
}
