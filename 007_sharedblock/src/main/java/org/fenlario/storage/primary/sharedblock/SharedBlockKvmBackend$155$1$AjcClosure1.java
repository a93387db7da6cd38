/*
 * Innermost success closure, run by CompletionSingleCallAspect's advice in
 * SharedBlockKvmBackend$155$1.success_aroundBody2. It takes the completion from args[0] and the
 * reply from state[1], calls success_aroundBody0, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockKvmBackend$155$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$155$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$155$1.success_aroundBody0((SharedBlockKvmBackend$155$1) args[0], (ShrinkVolumeSnapshotOnPrimaryStorageReply) state[1]);
        return ret;
    }
}
