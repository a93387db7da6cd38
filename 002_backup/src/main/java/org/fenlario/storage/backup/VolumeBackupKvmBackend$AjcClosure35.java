/*
 * Wraps runCreateVolumeBackupFlow_aroundBody34, so that around advice can start the single-volume
 * backup flow for a CreateVolumeBackupInnerMsg.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;

public class VolumeBackupKvmBackend$AjcClosure35 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure35(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Results arrive through the ReturnValueCompletion at state[2]. run's own null return
        // carries no outcome.
        VolumeBackupKvmBackend.runCreateVolumeBackupFlow_aroundBody34((VolumeBackupKvmBackend) state[0], (CreateVolumeBackupInnerMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
