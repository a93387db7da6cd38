/*
 * Resumes the access$11 body for an APICreateVmFromVmBackupMsg when around advice proceeds, using
 * the manager, message, completion and join point captured in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure67 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // run ignores its own args and returns null; the body is handed the completion at index 2
        // and the join point at 3.
        VolumeBackupManagerImpl.access$11_aroundBody66((VolumeBackupManagerImpl) state[0],
                (APICreateVmFromVmBackupMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
