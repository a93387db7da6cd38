/*
 * Resumes the access$18 body from around advice, passing the manager, three strings, a completion
 * and the join point stored in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VolumeBackupManagerImpl$AjcClosure75 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure75(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Three String slots sit at indexes 1 to 3; since the casts cannot tell them apart, the
        // builder of the state array must keep their order.
        VolumeBackupManagerImpl.access$18_aroundBody74((VolumeBackupManagerImpl) state[0], (String) state[1],
                (String) state[2], (String) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
