/*
 * Lets around advice proceed into the APICreateCbtTaskMsg handle body, unpacking instance, message
 * and join point from the captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;

public class CbtBackupManagerImpl$AjcClosure5 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure5(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        CbtBackupManagerImpl.handle_aroundBody4((CbtBackupManagerImpl) state[0], (APICreateCbtTaskMsg) state[1],(JoinPoint) state[2]);
        // Null is returned once the body call completes.
        return null;
    }
}
