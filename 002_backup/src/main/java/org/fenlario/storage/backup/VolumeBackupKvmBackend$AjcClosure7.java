/*
 * Wraps doCreateVolumesBackups_aroundBody6, so that around advice can run the multi-volume backup
 * step with its TakeBackupsCmd, overlay message and completion.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class VolumeBackupKvmBackend$AjcClosure7 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The command is at state[1] and the message at state[2], the same layout as the access$14
        // closure. The result goes to the completion.
        VolumeBackupKvmBackend.doCreateVolumesBackups_aroundBody6((VolumeBackupKvmBackend) state[0], (VolumeBackupKvmCommands.TakeBackupsCmd) state[1], (CreateVmBackupOverlayInnerMsg) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
