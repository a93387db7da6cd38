/*
 * Wraps runCreateVolumesBackupsFlow_aroundBody20 so that around advice can start the flow later,
 * with the overlay message and the completion it reports to.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class VolumeBackupKvmBackend$AjcClosure21 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion at state[2] is handed through unchanged. Any result is dropped, because
        // the flow reports through that completion.
        VolumeBackupKvmBackend.runCreateVolumesBackupsFlow_aroundBody20((VolumeBackupKvmBackend) state[0], (CreateVmBackupOverlayInnerMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
