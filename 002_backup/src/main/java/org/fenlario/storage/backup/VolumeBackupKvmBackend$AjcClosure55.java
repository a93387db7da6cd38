/*
 * Wraps access$23_aroundBody54, which takes three strings and a Completion, so that it runs under
 * around advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VolumeBackupKvmBackend$AjcClosure55 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The strings at indices 1, 2 and 3 are forwarded in position order, followed by the
        // completion and the join point.
        VolumeBackupKvmBackend.access$23_aroundBody54((VolumeBackupKvmBackend) state[0], (String) state[1], (String) state[2], (String) state[3], (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
