/*
 * success() hands this around closure to AsyncBackupAspect. Proceeding runs success_aroundBody2,
 * which wraps the real body in the single-call advice.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$1$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$34$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$1$1.success_aroundBody2((MiniStorageKvmBackend$34$1$1) args[0], (MiniStorageKvmCommands.VolumeRsp) state[1]);
        return null;
    }
}
