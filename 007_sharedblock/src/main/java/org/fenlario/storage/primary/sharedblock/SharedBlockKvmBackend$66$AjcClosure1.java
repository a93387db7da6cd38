/*
 * Closure reached through the single-call around-advice; it takes the callback from args[0] and
 * the agent response from captured state[1] to call success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$66$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$66$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$66.success_aroundBody0((SharedBlockKvmBackend$66) args[0],
                (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
