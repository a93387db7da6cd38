/*
 * Around-advice closure that continues the failure path of SharedBlockKvmBackend$6 once
 * AsyncBackupAspect proceeds, handing args[0] and the ErrorCode from state[1] to failSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$6$AjcClosure7 extends AroundClosure {

    public SharedBlockKvmBackend$6$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$6.failSingleCall((SharedBlockKvmBackend$6) args[0], (ErrorCode) state[1]);
        return null;
    }
}
