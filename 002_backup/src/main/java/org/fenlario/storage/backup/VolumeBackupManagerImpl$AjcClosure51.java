/*
 * Resumes the handling body for APIRecoverVmBackupFromImageStoreBackupStorageMsg when around
 * advice proceeds, passing on the manager, message and join point captured in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure51 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Casts assume the state order manager, message, join point; a mismatch fails with
        // ClassCastException before the body runs.
        VolumeBackupManagerImpl.handle_aroundBody50((VolumeBackupManagerImpl) state[0],
                (APIRecoverVmBackupFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
