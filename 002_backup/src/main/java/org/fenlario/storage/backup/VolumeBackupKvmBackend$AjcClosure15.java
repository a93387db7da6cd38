/*
 * Closure whose run calls handle_aroundBody14 with the backend, the CreateVmBackupMsg and the
 * JoinPoint taken from state[0] to state[2], set at construction rather than from run's args.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure15 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend.handle_aroundBody14((VolumeBackupKvmBackend) state[0], (CreateVmBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
