/*
 * Wraps access$2_aroundBody40, which takes two strings and a Completion, so that around advice can
 * run it later.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class VolumeBackupKvmBackend$AjcClosure41 extends AroundClosure {
    public VolumeBackupKvmBackend$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The two strings at state[1] and state[2] are passed in that order, so swapping them
        // swaps the arguments.
        VolumeBackupKvmBackend.access$2_aroundBody40((VolumeBackupKvmBackend) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
