/*
 * Lets around advice proceed into the handling body for
 * APISyncBackupFromImageStoreBackupStorageMsg by calling handle_aroundBody42 with the values
 * captured in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure43 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State holds the manager at index 0, the message at 1 and the join point at 2; a
        // different order fails these casts.
        VolumeBackupManagerImpl.handle_aroundBody42((VolumeBackupManagerImpl) state[0],
                (APISyncBackupFromImageStoreBackupStorageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
