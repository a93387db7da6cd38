/*
 * Around closure for the innermost success body of the SharedBlockKvmBackend$127 completion: run
 * passes the completion from the argument array and the agent response from state slot 1 to
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$127$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$127$1.success_aroundBody0((SharedBlockKvmBackend$127$1)args[0], (SharedBlockKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
