/*
 * Lets around advice proceed into the body that handles APIRevertVolumeFromVolumeBackupMsg,
 * passing on the manager, message and join point held in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;

public class VolumeBackupManagerImpl$AjcClosure45 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Indexes 0 to 2 must match the order the state array was built in; run returns null, so
        // nothing from the body reaches the advice.
        VolumeBackupManagerImpl.handle_aroundBody44((VolumeBackupManagerImpl) state[0],
                (APIRevertVolumeFromVolumeBackupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
