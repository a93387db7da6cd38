/*
 * Closure that the async-backup aspect proceeds into on a failed completion; run forwards the
 * captured error code to failSingleCall, the next stage.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVmFromVmBackupFailSingleCallClosure extends AroundClosure {
    
    public CreateVmFromVmBackupFailSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVmBackupCompletion completion = (CreateVmFromVmBackupCompletion)args[0];
        // The error code is taken from slot 1 of the captured state, not from the arguments passed
        // to run.
        ErrorCode errorCode = (ErrorCode)state[1];
        {
            completion.failSingleCall(errorCode);
        }
        return null;
    }

}
