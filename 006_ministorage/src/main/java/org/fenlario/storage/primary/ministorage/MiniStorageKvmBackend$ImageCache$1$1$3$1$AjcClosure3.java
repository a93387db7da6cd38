/*
 * An around closure that calls successCompletion. It takes the completion from run's args[0] and
 * the agent response from the saved state at index 1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$3$1.successCompletion((MiniStorageKvmBackend$ImageCache$1$1$3$1)args[0], (MiniStorageKvmCommands.AgentRsp)state[1]);
        return null;
    }
}
