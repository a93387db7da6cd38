/*
 * Carries the seven values that lambda$1 in SharedBlockKvmBackend$167$1 packs into its state
 * array, and when run hands them to lambda$1_aroundBody0 so the per-host step executes inside the
 * AsyncSafeAspect around advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;

public class SharedBlockKvmBackend$167$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$167$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;

        // The casts follow the order in which lambda$1 builds the array: flow, message,
        // completion, error list, host, loop completion, join point. Changing the order on either
        // side breaks these casts.
        SharedBlockKvmBackend$167$1.lambda$1_aroundBody0(((SharedBlockKvmBackend$167$1)state[0]) ,((PullVolumeSnapshotOnPrimaryStorageMsg)state[1]) ,((ReturnValueCompletion)state[2]) ,((ErrorCodeList)state[3]) ,((HostInventory)state[4]) ,((WhileCompletion)state[5]) ,((JoinPoint)state[6]) );
        return null;
    }
}
