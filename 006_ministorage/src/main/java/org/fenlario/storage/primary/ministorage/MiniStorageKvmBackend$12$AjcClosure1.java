/*
 * AspectJ around-closure handed to AsyncBackupAspect's around advice from handle; its run calls
 * handleBody with the handler from the array given to run and the data map from slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$12$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$12$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MiniStorageKvmBackend$12.handleBody((MiniStorageKvmBackend$12)os[0], (Map)state[1]);
        return null;
    }
}
