/*
 * Replays handle_aroundBody200 for GetVolumeSnapshotEncryptedOnPrimaryStorageMsg once around
 * advice proceeds, taking the backend, message, ReturnValueCompletion and JoinPoint from slots 0
 * to 3. run then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure201 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure201 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody200((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.GetVolumeSnapshotEncryptedOnPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
