/*
 * AroundClosure that success hands to AsyncBackupAspect. run takes the completion from args[0] and
 * the response from state[1] and continues into success_aroundBody2, the
 * CompletionSingleCallAspect wrapping layer.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$48$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$48$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$48$1.success_aroundBody2((MiniStorageKvmBackend$48$1) args[0], (MiniStorageKvmCommands.SyncBackingChainRsp) state[1]);
        return null;
    }
}
