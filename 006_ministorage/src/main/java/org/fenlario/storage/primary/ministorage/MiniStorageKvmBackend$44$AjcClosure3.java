/*
 * Closure for the outer success layer of $44: run calls success_aroundBody2 with args[0] and the
 * FlushCacheRsp from state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$44$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$44$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        MiniStorageKvmBackend$44.success_aroundBody2((MiniStorageKvmBackend$44) args[0], (MiniStorageKvmCommands.FlushCacheRsp) this.state[1]);
        return null;
    }
}
