/*
 * Lets AspectJ around advice resume handle_aroundBody74 for a FlushCacheMsg, using the backend,
 * message, completion and join point captured in state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure75 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // run returns null whatever the handler does, unless the handler throws.
        MiniStorageKvmBackend.handle_aroundBody74((MiniStorageKvmBackend) state[0], (FlushCacheMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure75(Object[] args) {
        super(args);
    }
}
