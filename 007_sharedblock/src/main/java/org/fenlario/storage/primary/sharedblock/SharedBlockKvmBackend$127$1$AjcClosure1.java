/*
 * Around closure for the innermost success body of the SharedBlockKvmBackend$127 completion: run
 * passes the completion from the argument array and the agent response from state slot 1 to
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$127$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$127$1$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$127$1.success_aroundBody0((SharedBlockKvmBackend$127$1)objectArray[0], (SharedBlockKvmCommands.AgentRsp)objectArray2[1]);
        return null;
    }
}
