/*
 * Wraps access$14_aroundBody44, which receives a TakeBackupsCmd, the overlay message and a
 * completion, so that around advice can run it.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;

public class VolumeBackupKvmBackend$AjcClosure45 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Five entries are cast by position. The command at state[1] comes before the message at
        // state[2], and the join point is last.
        VolumeBackupKvmBackend.access$14_aroundBody44((VolumeBackupKvmBackend) state[0], (VolumeBackupKvmCommands.TakeBackupsCmd) state[1], (CreateVmBackupOverlayInnerMsg) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
