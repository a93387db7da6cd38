/*
 * Lets advice call success_aroundBody0 of SharedBlockKvmBackend$35$1 later: run passes args[0] as
 * that completion and the AgentRsp stored at state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$35$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$35$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$35$1.success_aroundBody0((SharedBlockKvmBackend$35$1)args[0], ( SharedBlockKvmCommands.AgentRsp)state[1] );
        return null;
    }
}
