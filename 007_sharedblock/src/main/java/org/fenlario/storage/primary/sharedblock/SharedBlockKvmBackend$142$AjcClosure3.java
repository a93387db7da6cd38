/*
 * Closure for the outer success wrapper of SharedBlockKvmBackend$142: run passes args[0] as the
 * receiver and state[1] as the response to success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$142$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$142$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$142.success_aroundBody2((SharedBlockKvmBackend$142)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
