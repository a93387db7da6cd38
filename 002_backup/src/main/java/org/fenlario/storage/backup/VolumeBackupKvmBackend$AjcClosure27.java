/*
 * Wraps handleBackup_aroundBody26 so that around advice can run backup handling for a
 * VolumeBackupMessage together with the NoErrorCompletion it signals.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storage.backup.VolumeBackupMessage;

public class VolumeBackupKvmBackend$AjcClosure27 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion travels inside state. Nothing is returned to the advice, so all outcome
        // reporting goes through that completion.
        VolumeBackupKvmBackend.handleBackup_aroundBody26((VolumeBackupKvmBackend) state[0], (VolumeBackupMessage) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
