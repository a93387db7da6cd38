/*
 * Replays handle_aroundBody178 for MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg once
 * around advice proceeds. It reads the backend, message, ReturnValueCompletion and JoinPoint from
 * slots 0 to 3 of the captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure179 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure179 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody178((SharedBlockKvmBackend) state[0], (MigrateVolumesBetweenSharedBlockGroupPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
