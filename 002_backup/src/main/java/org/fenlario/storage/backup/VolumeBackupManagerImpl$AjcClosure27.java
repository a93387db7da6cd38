/*
 * Around closure: run ignores its argument array and proceeds into handle_aroundBody26 with the
 * manager, the APIDeleteVolumeBackupMsg and the join point from stored state slots 0, 1 and 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure27 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody26((VolumeBackupManagerImpl)state[0], (APIDeleteVolumeBackupMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
