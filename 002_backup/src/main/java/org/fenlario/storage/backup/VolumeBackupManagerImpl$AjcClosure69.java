/*
 * Resumes the access$12 body for an APICreateVmFromVolumeBackupMsg from around advice, with the
 * manager, message, completion and join point from the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure69 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure69(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Expected four-slot layout is manager 0, message 1, completion 2, join point 3; the args
        // given to run are ignored and null is returned.
        VolumeBackupManagerImpl.access$12_aroundBody68((VolumeBackupManagerImpl) state[0],
                (APICreateVmFromVolumeBackupMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
