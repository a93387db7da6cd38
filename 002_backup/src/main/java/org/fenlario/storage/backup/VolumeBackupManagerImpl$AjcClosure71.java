/*
 * Resumes the access$13 body for an APICreateDataVolumeFromVolumeBackupMsg from around advice,
 * passing the manager, message, completion and join point kept in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure71 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure71(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // run returns null and ignores its args; the body receives the completion from index 2 and
        // the join point from index 3.
        VolumeBackupManagerImpl.access$13_aroundBody70((VolumeBackupManagerImpl) state[0],
                (APICreateDataVolumeFromVolumeBackupMsg) state[1], (ReturnValueCompletion) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
