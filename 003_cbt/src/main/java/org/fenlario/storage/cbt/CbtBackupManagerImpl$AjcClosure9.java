/*
 * Lets around advice proceed into the DeleteCbtTaskMsg handle body, unpacking instance, message
 * and join point from the captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.DeleteCbtTaskMsg;

public class CbtBackupManagerImpl$AjcClosure9 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure9(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Exceptions from the body propagate out of run; otherwise it returns null.
        CbtBackupManagerImpl.handle_aroundBody8((CbtBackupManagerImpl) state[0], (DeleteCbtTaskMsg) state[1],(JoinPoint) state[2]);
        return null;
    }
}
