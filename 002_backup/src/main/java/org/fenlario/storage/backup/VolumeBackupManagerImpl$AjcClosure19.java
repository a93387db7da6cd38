/*
 * Around closure for backup deletion: run ignores its argument array and proceeds into
 * doDeleteVolumeBackup_aroundBody18 with the manager, the delete message, a raw List, the
 * Completion and the join point from state slots 0 to 4.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeleteMessage;

public class VolumeBackupManagerImpl$AjcClosure19 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.doDeleteVolumeBackup_aroundBody18((VolumeBackupManagerImpl)state[0], (VolumeBackupDeleteMessage)state[1], (List)state[2], (Completion)state[3], (JoinPoint) state[4]);
        return null;
    }
}
