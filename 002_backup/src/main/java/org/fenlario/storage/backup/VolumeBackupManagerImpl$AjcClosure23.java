/*
 * Around closure: run ignores its argument array and proceeds into handle_aroundBody22 with the
 * manager, the APICreateRootVolumeTemplateFromVolumeBackupMsg and the join point from stored state
 * slots 0, 1 and 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure23 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody22((VolumeBackupManagerImpl)state[0], (APICreateRootVolumeTemplateFromVolumeBackupMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
