/*
 * Closure passed to the around advice in successSingleCall of SharedBlockImageStoreKvmBackend$4.
 * run takes the completion from args[0] and the CreateTemplateFromVolumeRsp from state[1], calls
 * successBody, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$4$AjcClosure1 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$4$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$4.successBody((SharedBlockImageStoreKvmBackend$4) args[0], (SharedBlockKvmCommands.CreateTemplateFromVolumeRsp) state[1]);
        return null;
    }
}
