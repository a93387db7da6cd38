/*
 * Around-advice closure that, when run, calls success_aroundBody0 with the task from its run
 * arguments and the AgentRsp captured in state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$10$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$10$1$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$10$1.success_aroundBody0(((SharedBlockKvmBackend$10$1) args[0]), ((SharedBlockKvmCommands.AgentRsp) state[1]));
        return null;
    }
}
