/*
 * Around closure that calls SharedBlockKvmBackend.connect_aroundBody0 from captured state. The
 * slots are: 0, the backend; 1 and 2, strings; 3, the ReturnValueCompletion; 4, the join point.
 * run's arguments are unused, and it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ConnectClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.connect_aroundBody0((SharedBlockKvmBackend) state[0], (String) state[1],
                (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public ConnectClosure(Object[] args) {
        super(args);
    }
}
