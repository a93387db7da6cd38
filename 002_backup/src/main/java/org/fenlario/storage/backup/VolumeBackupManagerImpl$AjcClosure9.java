/*
 * Resumes the handling body for APICreateVmFromVolumeBackupMsg when around advice proceeds, using
 * the manager, message and join point held in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure9 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // run ignores its args, casts state slots 0 to 2 and returns null.
        VolumeBackupManagerImpl.handle_aroundBody8((VolumeBackupManagerImpl) state[0],
                (APICreateVmFromVolumeBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
