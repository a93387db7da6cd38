/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody114 from captured state. Slot 0
 * holds the backend, slot 1 the DisconnectSharedBlockGroupPrimaryStorageOnHostMsg and slot 2 the
 * join point. run ignores its arguments and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleDisconnectSharedBlockGroupClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody114((SharedBlockKvmBackend) state[0],
                (DisconnectSharedBlockGroupPrimaryStorageOnHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HandleDisconnectSharedBlockGroupClosure(Object[] args) {
        super(args);
    }
}
