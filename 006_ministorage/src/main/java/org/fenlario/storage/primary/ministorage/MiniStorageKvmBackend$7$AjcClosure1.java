/*
 * Adapts CompletionSingleCallAspect's around-advice to
 * MiniStorageKvmBackend$7.success_aroundBody0, which acks the latch; the callback comes from
 * args[0] and the Boolean from stored state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$7$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$7.success_aroundBody0((MiniStorageKvmBackend$7) args[0], (Boolean) state[1]);
        return null;
    }
}
