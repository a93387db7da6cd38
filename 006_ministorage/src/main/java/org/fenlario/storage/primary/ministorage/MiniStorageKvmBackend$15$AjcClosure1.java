/*
 * AspectJ around closure for the innermost success body of MiniStorageKvmBackend$15. It takes the
 * completion from run's args[0] and the ConnectRsp from slot 1 of the stored state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$15$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$15.success_aroundBody0((MiniStorageKvmBackend$15) args[0],
                (MiniStorageKvmCommands.ConnectRsp) state[1]);
        return null;
    }
}
