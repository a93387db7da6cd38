/*
 * Closure for the outer around advice on the success path of SharedBlockImageStoreKvmBackend$4.
 * run casts args[0] to the completion and state[1] to CreateTemplateFromVolumeRsp, then calls
 * successSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$4$AjcClosure3 extends AroundClosure {

    public SharedBlockImageStoreKvmBackend$4$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$4.successSingleCall((SharedBlockImageStoreKvmBackend$4) args[0], (SharedBlockKvmCommands.CreateTemplateFromVolumeRsp) state[1]);
        return null;
    }
}
