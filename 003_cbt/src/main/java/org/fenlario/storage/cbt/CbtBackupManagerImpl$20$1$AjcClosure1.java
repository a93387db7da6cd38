/*
 * Around closure built in success_aroundBody2 for CompletionSingleCallAspect. When run, it calls
 * success_aroundBody0 with the target from args[0] and the result list saved at index 1 of its
 * state.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$20$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$20$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] savedState = super.state;
        Object target = args[0];
        List result = (List) savedState[1];
        CbtBackupManagerImpl$20$1.success_aroundBody0((CbtBackupManagerImpl$20$1) target, result);
        return null;
    }
}
