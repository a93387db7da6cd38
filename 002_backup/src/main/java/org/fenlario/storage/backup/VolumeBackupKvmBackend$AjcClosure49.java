/*
 * Wraps access$18_aroundBody48 for a CreateVolumeBackupMsg and its NoErrorCompletion, so that it
 * runs when the around advice proceeds.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;

public class VolumeBackupKvmBackend$AjcClosure49 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Cast order is backend, message, completion, join point, matching the array given to the
        // constructor.
        VolumeBackupKvmBackend.access$18_aroundBody48((VolumeBackupKvmBackend) state[0], (CreateVolumeBackupMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
