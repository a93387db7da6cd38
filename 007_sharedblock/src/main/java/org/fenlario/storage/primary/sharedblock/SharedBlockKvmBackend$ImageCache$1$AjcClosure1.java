package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

/**
 * Runs run_aroundBody0 with the task from the call arguments and the chain from slot 1 of the
 * state. It returns null because run is void.
 */
public class SharedBlockKvmBackend$ImageCache$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$ImageCache$1.run_aroundBody0((SharedBlockKvmBackend$ImageCache$1)objectArray[0], (SyncTaskChain)objectArray2[1]);
        return null;
    }
}
