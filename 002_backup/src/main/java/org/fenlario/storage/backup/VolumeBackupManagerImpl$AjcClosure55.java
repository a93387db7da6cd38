/*
 * Resumes doRevertRootVolume from around advice with the manager, two strings, a session, a
 * completion and the join point held in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.SessionInventory;

public class VolumeBackupManagerImpl$AjcClosure55 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Both String slots share a type, so their order in the state array is kept only by
        // whoever builds it, not by the casts.
        VolumeBackupManagerImpl.doRevertRootVolume_aroundBody54((VolumeBackupManagerImpl) state[0], (String) state[1],
                (String) state[2], (SessionInventory) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
