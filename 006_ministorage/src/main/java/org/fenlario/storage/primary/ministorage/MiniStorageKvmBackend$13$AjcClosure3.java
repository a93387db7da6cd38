package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$13$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$13$AjcClosure3(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        // Continues from the AsyncBackupAspect advice into success_aroundBody2, so the single-call
        // check runs first.
        MiniStorageKvmBackend$13.success_aroundBody2((MiniStorageKvmBackend$13)os[0], (MiniStorageKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
