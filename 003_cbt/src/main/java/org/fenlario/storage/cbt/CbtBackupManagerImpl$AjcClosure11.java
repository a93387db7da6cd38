/*
 * Lets around advice proceed into the EnableCbtTaskOnHostMsg handle body by unpacking the captured
 * state array in run.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.EnableCbtTaskOnHostMsg;

public class CbtBackupManagerImpl$AjcClosure11 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure11(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot order must match how the array was built: instance, message, join point.
        CbtBackupManagerImpl.handle_aroundBody10((CbtBackupManagerImpl) state[0], (EnableCbtTaskOnHostMsg) state[1],(JoinPoint) state[2]);
        return null;
    }
}
