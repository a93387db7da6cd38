/*
 * Innermost around-advice closure for MiniStorageKvmBackend$20.success; it runs the success body
 * with the callback from args[0] and an AgentRsp reply from state[1].
 */
package org.fenlario.storage.primary.ministorage;

public class MiniStorageKvmBackend$20$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public MiniStorageKvmBackend$20$AjcClosure1(java.lang.Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        java.lang.Object[] state = super.state;
        MiniStorageKvmBackend$20.success_aroundBody0((org.fenlario.storage.primary.ministorage.MiniStorageKvmBackend$20) args[0], (org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
