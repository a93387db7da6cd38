/*
 * Around-advice closure that resumes InitMiniStorageDoneCompletion.done_aroundBody0 with the
 * target from the proceed arguments and the ErrorCodeList from index 1 of its captured state.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class InitMiniStorageDoneCompletionAjcClosure1 extends AroundClosure {
    public InitMiniStorageDoneCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        InitMiniStorageDoneCompletion.done_aroundBody0((InitMiniStorageDoneCompletion)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
