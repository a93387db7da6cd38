/*
 * Closure passed to the around advice in successSingleCall. run takes the completion from args[0]
 * and the CommitVolumeAsImageRsp from state[1], calls successBody, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$3$AjcClosure1 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$3$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$3.successBody((SharedBlockImageStoreKvmBackend$3) args[0], (SharedBlockImageStoreKvmBackend.CommitVolumeAsImageRsp) state[1]);
        return null;
    }
}
