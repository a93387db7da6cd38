/*
 * AspectJ around-closure handed to CompletionSingleCallAspect's around advice in successGuarded;
 * its run calls successBody with the callback from the array given to run and the status from
 * captured slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.ClusterConnectionStatus;

public class MiniStorageKvmBackend$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$1$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MiniStorageKvmBackend$1.successBody((MiniStorageKvmBackend$1)os[0], (ClusterConnectionStatus)state[1]);
        return null;
    }
}
