/*
 * Closure whose run calls VolumeBackupKvmBackend.handle_aroundBody0. It takes the backend, the
 * APICreateVolumeBackupMsg and the JoinPoint from state[0] to state[2], all set at construction,
 * not from run's args.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend.handle_aroundBody0((VolumeBackupKvmBackend) state[0], (APICreateVolumeBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
