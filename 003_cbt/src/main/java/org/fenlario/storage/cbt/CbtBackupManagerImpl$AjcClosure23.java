/*
 * Lets around advice proceed into doDisableCbtTask's body, which takes a DisableCbtTaskMsg and a
 * Completion unpacked from the captured state array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.core.Completion;

public class CbtBackupManagerImpl$AjcClosure23 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure23(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The JoinPoint in slot 3 is forwarded as the body's last argument.
        CbtBackupManagerImpl.doDisableCbtTask_aroundBody22((CbtBackupManagerImpl) state[0], (DisableCbtTaskMsg) state[1], (Completion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
