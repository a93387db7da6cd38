/*
 * AspectJ around-closure whose run passes the instance in args[0] and the AgentRsp at index 1 of
 * its stored array to success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$23$2$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$23$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$23$2$1.success_aroundBody0((SharedBlockKvmBackend$23$2$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
