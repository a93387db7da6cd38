/*
 * AspectJ around-closure handed to CompletionSingleCallAspect's around advice in successGuarded;
 * its run calls successGuardedBody with the callback from the array given to run and the response
 * from slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$10$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$10$1$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MiniStorageKvmBackend$10$1.successGuardedBody((MiniStorageKvmBackend$10$1)os[0], (MiniStorageKvmCommands.DiscardResourceRsp)state[1]);
        return null;
    }
}
