/*
 * Wraps access$3_aroundBody42 for a VolumeBackupMessage and NoErrorCompletion, so that this entry
 * point runs under around advice like handleBackup.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.VolumeBackupMessage;

public class VolumeBackupKvmBackend$AjcClosure43 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds backend, message, completion and join point. Any outcome is reported only
        // through the completion.
        VolumeBackupKvmBackend.access$3_aroundBody42((VolumeBackupKvmBackend) state[0], (VolumeBackupMessage) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
