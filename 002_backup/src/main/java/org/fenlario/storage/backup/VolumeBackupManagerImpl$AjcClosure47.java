/*
 * Resumes the APIRevertVmFromVmBackupMsg handling body from around advice, using the manager,
 * message and join point stored in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure47 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The args passed to run are ignored; only the captured state is read, and null is
        // returned.
        VolumeBackupManagerImpl.handle_aroundBody46((VolumeBackupManagerImpl) state[0],
                (APIRevertVmFromVmBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
