/*
 * Around closure: run ignores its argument array and proceeds into handle_aroundBody40 with the
 * manager, the SyncBackupFromImageStoreBackupStorageMsg and the join point from stored state slots
 * 0, 1 and 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg;

public class VolumeBackupManagerImpl$AjcClosure41 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody40((VolumeBackupManagerImpl)state[0], (SyncBackupFromImageStoreBackupStorageMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
