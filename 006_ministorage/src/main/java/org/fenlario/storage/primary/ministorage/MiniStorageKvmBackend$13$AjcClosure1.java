package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$13$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$13$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        // Innermost success step: passes the AgentRsp from state slot 1 to success_aroundBody0.
        MiniStorageKvmBackend$13.success_aroundBody0((MiniStorageKvmBackend$13)os[0], (MiniStorageKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
