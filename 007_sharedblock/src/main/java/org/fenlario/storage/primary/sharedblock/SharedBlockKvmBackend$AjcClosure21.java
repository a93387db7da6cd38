/*
 * Replays createMemoryVolume_aroundBody20 for InstantiateMemoryVolumeOnPrimaryStorageMsg, reading
 * the backend, message, ReturnValueCompletion and JoinPoint from slots 0 to 3. run returns null to
 * the advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure21 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure21 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.createMemoryVolume_aroundBody20((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.InstantiateMemoryVolumeOnPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
