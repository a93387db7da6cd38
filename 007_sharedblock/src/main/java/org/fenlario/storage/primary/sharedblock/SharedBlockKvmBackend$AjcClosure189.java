/*
 * Replays handle_aroundBody188 for GetVolumeBackingChainFromPrimaryStorageMsg with the captured
 * backend, message, ReturnValueCompletion and JoinPoint in slots 0 to 3.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure189 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure189 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Each cast must match the type stored in that slot when the closure was built, or a
        // ClassCastException is thrown here.
        SharedBlockKvmBackend.handle_aroundBody188((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.GetVolumeBackingChainFromPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
