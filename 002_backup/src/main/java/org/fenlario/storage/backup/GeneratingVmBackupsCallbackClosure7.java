/*
 * Outer fail closure: run, called by AsyncBackupAspect, hands args[0] and the error in state slot
 * 1 to fail_aroundBody6 for the single-call layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class GeneratingVmBackupsCallbackClosure7 extends AroundClosure {
    public GeneratingVmBackupsCallbackClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        GeneratingVmBackupsCallback.fail_aroundBody6((GeneratingVmBackupsCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}
