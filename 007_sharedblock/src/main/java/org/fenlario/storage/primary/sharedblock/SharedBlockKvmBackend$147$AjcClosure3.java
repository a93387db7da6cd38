/*
 * Holds a deferred call that runs SharedBlockKvmBackend$147.success_aroundBody2 with the callback
 * from args[0] and the backing-chain response from state[1], returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$147$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$147$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$147.success_aroundBody2(((SharedBlockKvmBackend$147) args[0]), ((SharedBlockKvmCommands.GetBackingChainRsp) state[1]));
        return null;
    }
}
