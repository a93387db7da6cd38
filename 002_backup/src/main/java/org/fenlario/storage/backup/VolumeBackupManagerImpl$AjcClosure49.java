/*
 * Resumes the handling body for APISyncVmBackupFromImageStoreBackupStorageMsg when around advice
 * proceeds, unpacking its three captured values from the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure49 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Expected state layout is manager at 0, message at 1 and join point at 2; run's own args
        // are ignored and null is returned.
        VolumeBackupManagerImpl.handle_aroundBody48((VolumeBackupManagerImpl) state[0],
                (APISyncVmBackupFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
