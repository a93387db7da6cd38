/*
 * Closure whose run calls SharedBlockGroupPrimaryStorageBase$8.run_aroundBody0 with the instance
 * from run's args and the SyncTaskChain captured in its state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SharedBlockGroupPrimaryStorageBase$8$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Null is returned since the wrapped method is void.
        SharedBlockGroupPrimaryStorageBase$8.run_aroundBody0((SharedBlockGroupPrimaryStorageBase$8) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
