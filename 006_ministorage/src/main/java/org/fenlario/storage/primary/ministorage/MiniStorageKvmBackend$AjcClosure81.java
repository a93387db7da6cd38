/*
 * Lets AspectJ around advice resume handle_aroundBody80 for a
 * GetInstallPathForDataVolumeDownloadMsg, using four captured values.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadMsg;

public class MiniStorageKvmBackend$AjcClosure81 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The casts follow the slot order backend, message, completion, join point, and run then
        // returns null.
        MiniStorageKvmBackend.handle_aroundBody80((MiniStorageKvmBackend) state[0], (GetInstallPathForDataVolumeDownloadMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public MiniStorageKvmBackend$AjcClosure81(Object[] args) {
        super(args);
    }
}
