/*
 * Around closure built in fail_aroundBody6 for CompletionSingleCallAspect. When run, it calls
 * fail_aroundBody4 with the target from args[0] and the ErrorCode saved at index 1 of its state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$20$1$AjcClosure5 extends AroundClosure {
    public CbtBackupManagerImpl$20$1$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] savedState = super.state;
        Object target = args[0];
        ErrorCode errorCode = (ErrorCode) savedState[1];
        CbtBackupManagerImpl$20$1.fail_aroundBody4((CbtBackupManagerImpl$20$1) target, errorCode);
        return null;
    }
}
