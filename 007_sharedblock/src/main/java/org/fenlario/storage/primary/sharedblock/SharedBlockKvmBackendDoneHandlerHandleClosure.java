/*
 * Closure for the done handler's around advice: run takes the handler from args[0] and the data
 * map from state[1] and calls handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackendDoneHandlerHandleClosure extends AroundClosure {
    public SharedBlockKvmBackendDoneHandlerHandleClosure(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackendDoneHandler.handleBody((SharedBlockKvmBackendDoneHandler)args[0],(Map)state[1]);
        return null;
    }
}
