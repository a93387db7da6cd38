/*
 * Wraps handle_aroundBody38 for a CancelVmBackupJobMsg, so that around advice can run the VM
 * backup job cancellation handler.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;

public class VolumeBackupKvmBackend$AjcClosure39 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 1 must be the CancelVmBackupJobMsg, or the cast throws before the handler runs.
        VolumeBackupKvmBackend.handle_aroundBody38((VolumeBackupKvmBackend) state[0], (CancelVmBackupJobMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
