/*
 * Wraps handle_aroundBody2 for an APICreateVmBackupMsg, so that AspectJ around advice can run that
 * handler body.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure3 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The API message sits at state[1] between the backend and the join point. A mismatched
        // array fails at these casts.
        VolumeBackupKvmBackend.handle_aroundBody2((VolumeBackupKvmBackend) state[0], (APICreateVmBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
