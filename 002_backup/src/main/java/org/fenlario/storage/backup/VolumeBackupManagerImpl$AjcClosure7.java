/*
 * Resumes the handling body for APICreateVmFromVmBackupMsg when around advice proceeds, passing
 * the manager, message and join point held in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure7 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // run ignores its args, reads state indexes 0 to 2 and returns null.
        VolumeBackupManagerImpl.handle_aroundBody6((VolumeBackupManagerImpl) state[0],
                (APICreateVmFromVmBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
