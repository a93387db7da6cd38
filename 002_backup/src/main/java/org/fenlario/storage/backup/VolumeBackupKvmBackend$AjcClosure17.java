/*
 * Closure whose run calls handleVmBackup_aroundBody16 with the backend, the CreateVmBackupMsg, the
 * NoErrorCompletion and the JoinPoint taken from state[0] to state[3], all set at construction
 * rather than from run's args.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure17 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend.handleVmBackup_aroundBody16((VolumeBackupKvmBackend) state[0], (CreateVmBackupMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
