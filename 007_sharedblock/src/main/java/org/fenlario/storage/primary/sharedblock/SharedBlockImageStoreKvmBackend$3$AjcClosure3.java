/*
 * Closure that success() passes to the around advice of AsyncBackupAspect. run casts args[0] to
 * the completion and state[1] to CommitVolumeAsImageRsp, then continues into successSingleCall and
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$3$AjcClosure3 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$3$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$3.successSingleCall((SharedBlockImageStoreKvmBackend$3) args[0], (SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
