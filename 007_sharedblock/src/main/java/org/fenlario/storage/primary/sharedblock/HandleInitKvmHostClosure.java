/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody118 with the backend from state
 * slot 0, the InitKvmHostMsg from slot 1 and the join point from slot 2. It returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HandleInitKvmHostClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody118((SharedBlockKvmBackend) state[0], (InitKvmHostMsg) state[1],
                (JoinPoint) state[2]);
        return null;
    }

    public HandleInitKvmHostClosure(Object[] args) {
        super(args);
    }
}
