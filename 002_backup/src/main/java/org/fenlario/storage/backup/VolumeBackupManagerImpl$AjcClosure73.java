/*
 * Resumes the access$16 body from around advice with the manager, three strings, a completion and
 * the join point read from the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class VolumeBackupManagerImpl$AjcClosure73 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure73(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Indexes 1 to 3 are all String, so no cast checks their order; a swap would silently pass
        // the wrong values.
        VolumeBackupManagerImpl.access$16_aroundBody72((VolumeBackupManagerImpl) state[0], (String) state[1],
                (String) state[2], (String) state[3], (ReturnValueCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
