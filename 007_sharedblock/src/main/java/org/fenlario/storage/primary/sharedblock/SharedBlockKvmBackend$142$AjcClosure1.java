/*
 * Closure for the innermost success body of SharedBlockKvmBackend$142: run passes args[0] as the
 * receiver and state[1] as the agent response.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$142$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$142$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$142.success_aroundBody0((SharedBlockKvmBackend$142)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
