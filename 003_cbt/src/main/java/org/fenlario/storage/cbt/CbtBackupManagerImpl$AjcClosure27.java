/*
 * Lets around advice proceed into doCreateCbtTask's body with an APICreateCbtTaskMsg and a
 * ReturnValueCompletion unpacked from the captured state array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure27 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure27(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots: 0 instance, 1 message, 2 completion, 3 join point; args is not read.
        CbtBackupManagerImpl.doCreateCbtTask_aroundBody26((CbtBackupManagerImpl) state[0], (APICreateCbtTaskMsg) state[1], (ReturnValueCompletion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
