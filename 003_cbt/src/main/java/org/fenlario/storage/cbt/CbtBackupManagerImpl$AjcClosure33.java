/*
 * Lets around advice proceed into the access$4 body, which takes the same boolean, string, raw
 * List and ReturnValueCompletion shape as the exportNbdVolumesFlow closure.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure33 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure33(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanValue unboxes slot 1 back to a primitive boolean.
        CbtBackupManagerImpl.access$4_aroundBody32((CbtBackupManagerImpl) state[0], Conversions.booleanValue(state[1]), (String) state[2], (List) state[3], (ReturnValueCompletion) state[4],(JoinPoint) state[5]);
        return null;
    }
}
