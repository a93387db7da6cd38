/*
 * Replays doConfigFilter_aroundBody192 from six captured slots: the backend, a String between two
 * raw Lists, a Completion and the JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure193 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure193 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Lists are cast without element types, so wrong element contents surface only where
        // the body uses them.
        SharedBlockKvmBackend.doConfigFilter_aroundBody192((SharedBlockKvmBackend) state[0], (java.util.List) state[1], (java.lang.String) state[2], (java.util.List) state[3], (org.fenlario.header.core.Completion) state[4] , (JoinPoint)state[5]);
        return null;
    }
}
