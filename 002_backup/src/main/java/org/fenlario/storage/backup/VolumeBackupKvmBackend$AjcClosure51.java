/*
 * Wraps access$19_aroundBody50 for a CreateVmBackupMsg and its NoErrorCompletion, so that around
 * advice can run VM backup creation through this entry point.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure51 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion at state[2] carries the outcome. run discards everything and returns
        // null.
        VolumeBackupKvmBackend.access$19_aroundBody50((VolumeBackupKvmBackend) state[0], (CreateVmBackupMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
