/*
 * Closure whose run calls cancelBackupJob_aroundBody12 with the backend, three strings and the
 * Completion from state[0] to state[4], plus the JoinPoint in state[5], all fixed when it was
 * built.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VolumeBackupKvmBackend$AjcClosure13 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend.cancelBackupJob_aroundBody12((VolumeBackupKvmBackend) state[0], (String) state[1], (String) state[2], (String) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
