/*
 * Around closure: run ignores its argument array and proceeds into syncBackupInQueue_aroundBody36
 * with the manager, three strings, the ReturnValueCompletion and the join point from state slots 0
 * to 5, returning null.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VolumeBackupManagerImpl$AjcClosure37 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.syncBackupInQueue_aroundBody36((VolumeBackupManagerImpl)state[0], (String)state[1], (String)state[2], (String)state[3], (ReturnValueCompletion)state[4], (JoinPoint) state[5]);
        return null;
    }
}
