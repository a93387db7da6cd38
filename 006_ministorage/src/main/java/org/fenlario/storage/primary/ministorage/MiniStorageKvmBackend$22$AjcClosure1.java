/*
 * AspectJ around-closure that runs success_aroundBody0, passing the object from its argument array
 * and the volume response saved in state slot 1, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public
class MiniStorageKvmBackend$22$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$22$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$22.success_aroundBody0((MiniStorageKvmBackend$22)args[0], (MiniStorageKvmCommands.VolumeRsp)state[1]);
        return null;
    }
}
