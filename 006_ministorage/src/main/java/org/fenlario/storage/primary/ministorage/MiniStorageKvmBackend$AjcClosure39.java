/*
 * Lets AspectJ around advice resume handle_aroundBody38 for a DeleteVolumeOnPrimaryStorageMsg,
 * using the backend, message, string, completion and join point captured in state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure39 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The static body gets the backend instance as an explicit first argument, taken from slot
        // 0.
        MiniStorageKvmBackend.handle_aroundBody38((MiniStorageKvmBackend) state[0], (DeleteVolumeOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure39(Object[] args) {
        super(args);
    }
}
