/*
 * Resumes doCreateVmFromVolumeBackup for an APICreateVmFromVolumeBackupMsg when around advice
 * proceeds, handing over the manager, message, completion and join point from the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure5 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion sits at index 2 and the join point at 3; run returns null, so the body
        // reports back only through objects it was given.
        VolumeBackupManagerImpl.doCreateVmFromVolumeBackup_aroundBody4((VolumeBackupManagerImpl) state[0],
                (APICreateVmFromVolumeBackupMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
