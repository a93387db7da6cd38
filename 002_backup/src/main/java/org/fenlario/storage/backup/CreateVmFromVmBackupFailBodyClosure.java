/*
 * Closure that the single-call aspect proceeds into on a failed completion; run calls failBody
 * with the error code.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVmFromVmBackupFailBodyClosure extends AroundClosure {
    
    public CreateVmFromVmBackupFailBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVmBackupCompletion completion = (CreateVmFromVmBackupCompletion)args[0];
        // The error code comes from slot 1 of the array captured at construction; the completion
        // comes from args[0].
        ErrorCode errorCode = (ErrorCode)state[1];
        {
            completion.failBody(errorCode);
        }
        return null;
    }

}
