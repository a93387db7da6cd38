/*
 * AroundClosure that success_aroundBody2 hands to CompletionSingleCallAspect. run takes the
 * completion from args[0] and the sync response from state[1], then calls success_aroundBody0,
 * which advances the flow trigger.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$48$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$48$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$48$1.success_aroundBody0((MiniStorageKvmBackend$48$1) args[0], (MiniStorageKvmCommands.SyncBackingChainRsp) state[1]);
        return null;
    }
}
