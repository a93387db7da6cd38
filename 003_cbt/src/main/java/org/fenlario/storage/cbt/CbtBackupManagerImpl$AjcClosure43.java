/*
 * Lets around advice proceed into the lambda$0 body, passing one string and a WhileCompletion
 * unpacked from the captured state array.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class CbtBackupManagerImpl$AjcClosure43 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure43(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // args is ignored; the body's arguments come only from state.
        CbtBackupManagerImpl.lambda$0_aroundBody42((CbtBackupManagerImpl) state[0], (String) state[1], (WhileCompletion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
