/*
 * AspectJ around-closure for the outer success layer: run passes args[0] and the stored AgentRsp
 * to success_aroundBody2, which calls the single-call aspect.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$2$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$23$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$2$1.success_aroundBody2((SharedBlockKvmBackend$23$2$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
