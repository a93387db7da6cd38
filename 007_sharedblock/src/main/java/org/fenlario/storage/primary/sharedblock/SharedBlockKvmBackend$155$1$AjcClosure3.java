/*
 * Outer success closure that SharedBlockKvmBackend$155$1.success hands to AsyncBackupAspect.
 * Running it calls success_aroundBody2, which adds the CompletionSingleCallAspect layer before the
 * real body runs. The reply is read from state[1], and run returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.ShrinkVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockKvmBackend$155$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$155$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$155$1.success_aroundBody2((SharedBlockKvmBackend$155$1) args[0], (ShrinkVolumeSnapshotOnPrimaryStorageReply) state[1]);
        return ret;
    }
}
