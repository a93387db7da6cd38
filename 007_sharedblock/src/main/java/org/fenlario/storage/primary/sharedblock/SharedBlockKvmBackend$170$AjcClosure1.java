/*
 * Lets single-call advice resume the success body of the managed-VG completion. run casts args[0]
 * and state[1], then calls success_aroundBody0, which issues the second agent call.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$170$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$170$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$170.success_aroundBody0((SharedBlockKvmBackend$170) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
