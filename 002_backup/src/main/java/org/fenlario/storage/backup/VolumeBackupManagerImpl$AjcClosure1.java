/*
 * Around closure for a manager handler: run ignores its argument array and proceeds into
 * handle_aroundBody0 with the manager, the VolumeBackupDeletionMsg and the join point from state
 * slots 0 to 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;

public class VolumeBackupManagerImpl$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody0((VolumeBackupManagerImpl)state[0], (VolumeBackupDeletionMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
