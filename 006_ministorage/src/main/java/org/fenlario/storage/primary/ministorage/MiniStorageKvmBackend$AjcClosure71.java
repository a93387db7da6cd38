/*
 * Lets AspectJ around advice resume handle_aroundBody70 for an InitKvmHostMsg, with no completion
 * argument.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$AjcClosure71 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only three slots are read: the backend, the message and the join point.
        MiniStorageKvmBackend.handle_aroundBody70((MiniStorageKvmBackend) state[0], (InitKvmHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure71(Object[] args) {
        super(args);
    }
}
