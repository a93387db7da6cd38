/*
 * Wraps doCreateVolumeBackup_aroundBody8, so that around advice can run one volume's backup with
 * its VolumeInfo, TakeBackupCmd and completion.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VolumeBackupKvmBackend$AjcClosure9 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds five entries in fixed order. The outcome is delivered only through the
        // ReturnValueCompletion at state[3].
        VolumeBackupKvmBackend.doCreateVolumeBackup_aroundBody8((VolumeBackupKvmBackend) state[0], (VolumeBackupKvmBackend.VolumeInfo) state[1], (VolumeBackupKvmCommands.TakeBackupCmd) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
