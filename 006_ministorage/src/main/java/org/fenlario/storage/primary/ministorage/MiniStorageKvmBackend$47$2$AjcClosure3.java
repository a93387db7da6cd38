/*
 * AroundClosure whose run casts its first argument to MiniStorageKvmBackend$47$2 and the second
 * stored value to CreateSecondaryVolumeRsp, calls success_aroundBody2, and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$47$2$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$47$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$47$2.success_aroundBody2((MiniStorageKvmBackend$47$2) args[0], (MiniStorageKvmCommands.CreateSecondaryVolumeRsp) state[1]);
        return null;
    }
}
