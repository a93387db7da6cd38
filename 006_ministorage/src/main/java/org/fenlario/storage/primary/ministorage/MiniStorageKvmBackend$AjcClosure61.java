/*
 * Lets AspectJ around advice resume handle_aroundBody60 for a MiniStorageResizeVolumeMsg, a type
 * from this same package.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class MiniStorageKvmBackend$AjcClosure61 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Five slots are read: the backend, the resize message, a string, the completion and the
        // join point.
        MiniStorageKvmBackend.handle_aroundBody60((MiniStorageKvmBackend) state[0], (MiniStorageResizeVolumeMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure61(Object[] args) {
        super(args);
    }
}
