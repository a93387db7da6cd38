/*
 * Around closure that calls SharedBlockKvmBackend.handle_aroundBody106 for a batch volume-size
 * sync. The captured state slots are: 0, the backend; 1, the
 * BatchSyncVolumeSizeOnPrimaryStorageMsg; 2, the ReturnValueCompletion; 3, the join point. run's
 * arguments go unused and it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.BatchSyncVolumeSizeOnPrimaryStorageMsg;

public class HandleBatchSyncVolumeSizeClosure extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody106((SharedBlockKvmBackend) state[0],
                (BatchSyncVolumeSizeOnPrimaryStorageMsg) state[1], (ReturnValueCompletion) state[2],
                (JoinPoint) state[3]);
        return null;
    }

    public HandleBatchSyncVolumeSizeClosure(Object[] args) {
        super(args);
    }
}
