/*
 * Lets around advice proceed into the lambda$2 body, rebuilding a raw List, two strings and a
 * WhileCompletion from the captured state array.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class CbtBackupManagerImpl$AjcClosure47 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure47(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 0 is the instance and slot 5 the join point.
        CbtBackupManagerImpl.lambda$2_aroundBody46((CbtBackupManagerImpl) state[0], (List) state[1], (String) state[2], (String) state[3], (WhileCompletion) state[4],(JoinPoint) state[5]);
        return null;
    }
}
