/*
 * Innermost fail closure: run, called by CompletionSingleCallAspect, hands args[0] and the error
 * in state slot 1 to fail_aroundBody4.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GeneratingVmBackupsCallbackClosure5 extends AroundClosure {
    public GeneratingVmBackupsCallbackClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GeneratingVmBackupsCallback.fail_aroundBody4((GeneratingVmBackupsCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}
