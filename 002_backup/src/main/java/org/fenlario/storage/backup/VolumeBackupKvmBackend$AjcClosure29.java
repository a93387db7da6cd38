/*
 * Wraps handleVolumeBackup_aroundBody28 for a CreateVolumeBackupMsg and its NoErrorCompletion, so
 * that the handler body runs only when the around advice proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure29 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state carries four entries: the backend, the message, the completion and the join point,
        // in that order.
        VolumeBackupKvmBackend.handleVolumeBackup_aroundBody28((VolumeBackupKvmBackend) state[0], (CreateVolumeBackupMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
