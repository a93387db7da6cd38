/*
 * Around-advice closure: run calls $44.success_aroundBody0 with the instance from args[0] and the
 * FlushCacheRsp captured at state index 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$44$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$44$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$44.success_aroundBody0((MiniStorageKvmBackend$44) args[0], (MiniStorageKvmCommands.FlushCacheRsp) this.state[1]);
        return null;
    }
}
