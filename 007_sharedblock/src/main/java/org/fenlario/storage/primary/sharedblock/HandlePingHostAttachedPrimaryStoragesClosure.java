/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody112 from captured state. Slot 0
 * holds the backend, slot 1 the PingHostAttachedPrimaryStoragesMsg and slot 2 the join point. run
 * ignores its arguments and always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandlePingHostAttachedPrimaryStoragesClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody112((SharedBlockKvmBackend) state[0],
                (PingHostAttachedPrimaryStoragesMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

    public HandlePingHostAttachedPrimaryStoragesClosure(Object[] args) {
        super(args);
    }
}
