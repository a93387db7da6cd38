/*
 * Around closure for creating a data volume from a backup: run ignores its argument array and
 * proceeds into doCreateDataVolumeFromVolumeBackup_aroundBody12 with the manager, the message, the
 * ReturnValueCompletion and the join point from state slots 0 to 3.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure13 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.doCreateDataVolumeFromVolumeBackup_aroundBody12((VolumeBackupManagerImpl)state[0], (APICreateDataVolumeFromVolumeBackupMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint) state[3]);
        return null;
    }
}
