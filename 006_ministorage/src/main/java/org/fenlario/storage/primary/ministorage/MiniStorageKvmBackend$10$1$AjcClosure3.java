/*
 * AspectJ around-closure handed to AsyncBackupAspect's around advice from success; its run enters
 * successGuarded, nesting the single-call layer inside the backup layer, with the response from
 * slot 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$10$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$10$1$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MiniStorageKvmBackend$10$1.successGuarded((MiniStorageKvmBackend$10$1)os[0], (MiniStorageKvmCommands.DiscardResourceRsp)state[1]);
        return null;
    }
}
