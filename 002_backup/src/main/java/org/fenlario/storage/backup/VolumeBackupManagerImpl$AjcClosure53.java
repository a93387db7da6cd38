/*
 * Resumes doRevertDataVolume from around advice, feeding it the manager, two strings, a session, a
 * completion and the join point taken from the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.SessionInventory;

public class VolumeBackupManagerImpl$AjcClosure53 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Indexes 1 and 2 are both String, so swapping them would pass every cast but hand the
        // body its strings in the wrong order.
        VolumeBackupManagerImpl.doRevertDataVolume_aroundBody52((VolumeBackupManagerImpl) state[0], (String) state[1],
                (String) state[2], (SessionInventory) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
