/*
 * An around closure that calls successNext. It takes the completion from run's args[0] and the
 * agent response from state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$3$1.successNext((MiniStorageKvmBackend$ImageCache$1$1$3$1)args[0], (MiniStorageKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
