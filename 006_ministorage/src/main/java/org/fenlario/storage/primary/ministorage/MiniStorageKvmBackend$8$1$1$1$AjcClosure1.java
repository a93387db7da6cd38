/*
 * Adapts around-advice to MiniStorageKvmBackend$8$1$1$1.success_aroundBody0, taking the callback
 * from args[0] and the CheckBitsRsp response from the closure's stored state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$8$1$1$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$8$1$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$8$1$1$1.success_aroundBody0((MiniStorageKvmBackend$8$1$1$1) args[0], (MiniStorageKvmCommands.CheckBitsRsp) state[1]);
        return null;
    }
}
