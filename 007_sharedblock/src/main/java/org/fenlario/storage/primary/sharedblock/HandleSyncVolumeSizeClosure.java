/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody102 for a single volume-size
 * sync. The captured state slots are: 0, the backend; 1, the SyncVolumeSizeOnPrimaryStorageMsg; 2,
 * the ReturnValueCompletion; 3, the join point. run ignores its arguments and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageMsg;

public class HandleSyncVolumeSizeClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody102((SharedBlockKvmBackend) state[0],
                (SyncVolumeSizeOnPrimaryStorageMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

    public HandleSyncVolumeSizeClosure(Object[] args) {
        super(args);
    }
}
