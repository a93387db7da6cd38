/*
 * Around closure for the done handler: run takes the handler from the argument array and the flow
 * data map from state slot 1, then calls callSuccess and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$125$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$125$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$125.callSuccess((SharedBlockKvmBackend$125)args[0], (Map)state[1]);
        return null;
    }
}
