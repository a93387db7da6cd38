/*
 * Lets AspectJ around advice resume handle_aroundBody72 for a DisconnectMiniStorageOnHostMsg, with
 * no completion argument.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$AjcClosure73 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots 0 to 2 hold the backend, message and join point. A shorter array fails with
        // ArrayIndexOutOfBoundsException.
        MiniStorageKvmBackend.handle_aroundBody72((MiniStorageKvmBackend) state[0], (DisconnectMiniStorageOnHostMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure73(Object[] args) {
        super(args);
    }
}
