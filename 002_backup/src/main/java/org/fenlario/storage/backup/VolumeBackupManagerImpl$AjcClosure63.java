/*
 * Resumes the access$2 body from around advice, passing the manager, a VolumeBackupDeleteMessage,
 * a list, a completion and the join point read from the closure state.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeleteMessage;

public class VolumeBackupManagerImpl$AjcClosure63 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The list arrives as a raw List, so its element type is not checked here; run returns
        // null once the body call returns.
        VolumeBackupManagerImpl.access$2_aroundBody62((VolumeBackupManagerImpl) state[0],
                (VolumeBackupDeleteMessage) state[1], (List) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
