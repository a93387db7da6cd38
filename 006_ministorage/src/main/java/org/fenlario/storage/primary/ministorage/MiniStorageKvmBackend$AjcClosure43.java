/*
 * Lets AspectJ around advice resume handle_aroundBody42 for a DeleteVolumeBitsOnPrimaryStorageMsg,
 * taking its five arguments from the array captured at construction.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure43 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only super.state is read here; the args array handed to run plays no part in the call.
        MiniStorageKvmBackend.handle_aroundBody42((MiniStorageKvmBackend) state[0], (DeleteVolumeBitsOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure43(Object[] args) {
        super(args);
    }
}
