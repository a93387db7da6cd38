/*
 * Lets around advice proceed into doDeleteCbtTask's body, rebuilding its task uuid string, boolean
 * flag and Completion from the captured state array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CbtBackupManagerImpl$AjcClosure13 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure13(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Conversions.booleanValue unboxes the Boolean stored in slot 2, since an Object array
        // cannot hold a primitive.
        CbtBackupManagerImpl.doDeleteCbtTask_aroundBody12((CbtBackupManagerImpl) state[0], (String) state[1], Conversions.booleanValue(state[2]), (Completion) state[3],(JoinPoint) state[4]);
        return null;
    }
}
