/*
 * Replays handle_aroundBody198 for ActivateVolumeOnPrimaryStorageMsg with a plain Completion, not
 * a ReturnValueCompletion, in slot 2. Slot 0 is the backend and slot 3 the JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure199 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure199 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody198((SharedBlockKvmBackend) state[0], (ActivateVolumeOnPrimaryStorageMsg) state[1], (org.fenlario.header.core.Completion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
