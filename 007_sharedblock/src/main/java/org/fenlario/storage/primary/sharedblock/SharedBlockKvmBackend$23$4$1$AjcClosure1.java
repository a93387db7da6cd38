/*
 * Closure holding the callback and the agent response for the CompletionSingleCallAspect
 * around-advice; running it reaches success_aroundBody0, the innermost success step.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$4$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$23$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$4$1.success_aroundBody0((SharedBlockKvmBackend$23$4$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
