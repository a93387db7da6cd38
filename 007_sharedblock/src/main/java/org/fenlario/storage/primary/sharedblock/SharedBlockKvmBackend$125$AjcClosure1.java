/*
 * Around closure for the done handler: run takes the handler from the argument array and the flow
 * data map from state slot 1, then calls callSuccess and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$125$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$125$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$125.callSuccess((SharedBlockKvmBackend$125)objectArray[0], (Map)objectArray2[1]);
        return null;
    }
}
