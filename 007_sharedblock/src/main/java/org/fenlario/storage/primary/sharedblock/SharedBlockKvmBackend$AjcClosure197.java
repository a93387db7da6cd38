/*
 * Replays handle_aroundBody196 for ShrinkVolumeSnapshotOnPrimaryStorageMsg. It reads the backend,
 * message, ReturnValueCompletion and JoinPoint from slots 0 to 3 of the state captured at
 * construction and ignores run's args.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure197 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure197 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody196((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
