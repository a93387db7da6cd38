/*
 * Lets AspectJ around advice resume handle_aroundBody54 for a
 * CreateImageCacheFromVolumeOnPrimaryStorageMsg, using the arguments captured in state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeOnPrimaryStorageMsg;

public class MiniStorageKvmBackend$AjcClosure55 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // run returns null once the call finishes. If the handler throws, the exception propagates
        // out of run instead.
        MiniStorageKvmBackend.handle_aroundBody54((MiniStorageKvmBackend) state[0], (CreateImageCacheFromVolumeOnPrimaryStorageMsg) state[1], (String) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure55(Object[] args) {
        super(args);
    }
}
