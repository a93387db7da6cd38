/*
 * Lets around advice proceed into the EnableCbtTaskMsg handle body, unpacking instance, message
 * and join point from the captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.EnableCbtTaskMsg;

public class CbtBackupManagerImpl$AjcClosure7 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure7(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // args is not read; every argument comes from state.
        CbtBackupManagerImpl.handle_aroundBody6((CbtBackupManagerImpl) state[0], (EnableCbtTaskMsg) state[1],(JoinPoint) state[2]);
        return null;
    }
}
