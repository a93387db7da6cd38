/*
 * Wraps handle_aroundBody36 for a CancelVolumeBackupJobMsg, so that cancellation of a volume
 * backup job runs under around advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;

public class VolumeBackupKvmBackend$AjcClosure37 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The captured order is backend, cancel message, join point. run returns null after the
        // handler body finishes.
        VolumeBackupKvmBackend.handle_aroundBody36((VolumeBackupKvmBackend) state[0], (CancelVolumeBackupJobMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
