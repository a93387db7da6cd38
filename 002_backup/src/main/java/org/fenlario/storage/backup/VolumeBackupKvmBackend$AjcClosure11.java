/*
 * Closure whose run calls cancelBackupJobs_aroundBody10 with the backend, two strings and the
 * Completion from state[0] to state[3], plus the JoinPoint in state[4], all fixed when it was
 * built.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VolumeBackupKvmBackend$AjcClosure11 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend.cancelBackupJobs_aroundBody10((VolumeBackupKvmBackend) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
