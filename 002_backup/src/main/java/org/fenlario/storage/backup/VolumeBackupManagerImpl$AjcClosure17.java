/*
 * Around closure: run ignores its argument array and proceeds into handle_aroundBody16 with the
 * manager, the APISyncVmBackupMsg and the join point from state slots 0 to 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure17 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody16((VolumeBackupManagerImpl)state[0], (APISyncVmBackupMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
