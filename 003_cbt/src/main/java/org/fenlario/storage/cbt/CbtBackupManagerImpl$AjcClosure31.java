/*
 * Lets around advice proceed into destroyCbtVolumes' body, passing a single string and a
 * Completion unpacked from the captured state array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CbtBackupManagerImpl$AjcClosure31 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure31(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 0 is the target instance, slot 3 the join point.
        CbtBackupManagerImpl.destroyCbtVolumes_aroundBody30((CbtBackupManagerImpl) state[0], (String) state[1], (Completion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
