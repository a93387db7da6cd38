/*
 * Around-closure that proceeds into lambda$0_aroundBody4 of VolumeBackupManagerImpl$1.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class VolumeBackupManagerImpl$1$AjcClosure5 extends AroundClosure {
    public VolumeBackupManagerImpl$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Unlike the other closures, every argument here comes from the captured state, including
        // the handler at state[0] and a JoinPoint at state[3], and the run arguments are ignored.
        VolumeBackupManagerImpl$1.lambda$0_aroundBody4((VolumeBackupManagerImpl$1) state[0], (String) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
