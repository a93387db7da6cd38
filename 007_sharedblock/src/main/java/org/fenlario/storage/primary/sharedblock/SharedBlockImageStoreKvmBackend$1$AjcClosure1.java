/*
 * Closure passed to the around advice in successSingleCall. run takes the completion from args[0]
 * and the AgentRsp from state[1], calls successBody, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$1$AjcClosure1 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$1.successBody((SharedBlockImageStoreKvmBackend$1) args[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
