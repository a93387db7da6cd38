/*
 * When the single-call advice proceeds, this around closure runs success_aroundBody0, taking the
 * callback from run's arguments and the response from the constructor array.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$1$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$34$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$1$1.success_aroundBody0((MiniStorageKvmBackend$34$1$1) args[0], (MiniStorageKvmCommands.VolumeRsp) state[1]);
        return null;
    }
}
