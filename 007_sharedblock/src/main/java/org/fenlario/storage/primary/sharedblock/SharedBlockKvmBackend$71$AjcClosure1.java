/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$71.success_aroundBody0, casting
 * args[0] to the completion and state[1] to the AgentRsp carrying capacities; it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$71$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$71$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$71.success_aroundBody0((SharedBlockKvmBackend$71) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
