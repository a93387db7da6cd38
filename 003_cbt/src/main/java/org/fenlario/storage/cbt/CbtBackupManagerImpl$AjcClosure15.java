/*
 * Lets around advice proceed into exportNbdVolumesFlow's body; run casts six captured slots back
 * to the instance, a boolean, a string, a raw List, the ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure15 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure15(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        CbtBackupManagerImpl.exportNbdVolumesFlow_aroundBody14((CbtBackupManagerImpl) state[0], Conversions.booleanValue(state[1]), (String) state[2], (List) state[3], (ReturnValueCompletion) state[4],(JoinPoint) state[5]);
        // Any result of the body call is discarded, and run returns null.
        return null;
    }
}
