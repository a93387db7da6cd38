/*
 * Lets around advice proceed into the DisableCbtTaskMsg handle body by unpacking instance, message
 * and join point from the captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.DisableCbtTaskMsg;

public class CbtBackupManagerImpl$AjcClosure21 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure21(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Neither args nor any body result is used; run returns null.
        CbtBackupManagerImpl.handle_aroundBody20((CbtBackupManagerImpl) state[0], (DisableCbtTaskMsg) state[1],(JoinPoint) state[2]);
        return null;
    }
}
