/*
 * Closure that success() passes to the around advice of AsyncBackupAspect. run casts args[0] to
 * the completion and state[1] to ResizeVolumeRsp, then continues into successSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$2$AjcClosure3 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$2$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$2.successSingleCall((SharedBlockImageStoreKvmBackend$2) args[0], (SharedBlockKvmCommands.ResizeVolumeRsp) state[1]);
        return null;
    }
}
