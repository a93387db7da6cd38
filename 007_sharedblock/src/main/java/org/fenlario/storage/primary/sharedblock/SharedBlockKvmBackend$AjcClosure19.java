/*
 * Replays handle_aroundBody18 for InstantiateVolumeOnPrimaryStorageMsg when around advice
 * proceeds. Slots 0 to 3 hold the backend, message, ReturnValueCompletion and JoinPoint, and run
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure19 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure19 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody18((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
