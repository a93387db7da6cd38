/*
 * Around closure that calls SharedBlockKvmBackend.getPhysicalCapacity_aroundBody110 from captured
 * state. The slots are: 0, the backend; 1, the PrimaryStorageInventory; 2, the
 * ReturnValueCompletion; 3, the join point. run's arguments are ignored and null is returned.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

public class GetPhysicalCapacityClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.getPhysicalCapacity_aroundBody110((SharedBlockKvmBackend) state[0],
                (PrimaryStorageInventory) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public GetPhysicalCapacityClosure(Object[] args) {
        super(args);
    }
}
