/*
 * Around closure: run ignores its argument array and proceeds into handle_aroundBody24 with the
 * manager, the APICreateDataVolumeTemplateFromVolumeBackupMsg and the join point from stored state
 * slots 0, 1 and 2.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure25 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.handle_aroundBody24((VolumeBackupManagerImpl)state[0], (APICreateDataVolumeTemplateFromVolumeBackupMsg)state[1], (JoinPoint) state[2]);
        return null;
    }
}
