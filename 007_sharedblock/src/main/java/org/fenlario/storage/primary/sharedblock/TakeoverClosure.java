/*
 * Around closure that calls SharedBlockKvmBackend.takeover_aroundBody10 from captured state. The
 * slots are: 0, the backend; 1, a string; 2, the ReturnValueCompletion; 3, the join point. run's
 * arguments are unused, and it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class TakeoverClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.takeover_aroundBody10((SharedBlockKvmBackend) state[0], (String) state[1],
                (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public TakeoverClosure(Object[] args) {
        super(args);
    }
}
