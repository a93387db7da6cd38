/*
 * Around closure: run ignores its argument array and proceeds into handle_aroundBody14 with the
 * manager, the APISyncVolumeBackupMsg and the join point from state slots 0, 1 and 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APISyncVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure15 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody14((VolumeBackupManagerImpl)state[0], (APISyncVolumeBackupMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
