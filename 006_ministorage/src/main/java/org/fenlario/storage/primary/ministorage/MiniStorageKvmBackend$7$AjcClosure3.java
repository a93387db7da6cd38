/*
 * Adapts AsyncBackupAspect's around-advice to MiniStorageKvmBackend$7.success_aroundBody2, which
 * adds the single-call layer; the callback comes from args[0] and the Boolean from stored
 * state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$7$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$7.success_aroundBody2((MiniStorageKvmBackend$7) args[0], (Boolean) state[1]);
        return null;
    }
}
