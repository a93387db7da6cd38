/*
 * Around-advice closure at the innermost step of the failure path: run casts args[0] to
 * SharedBlockKvmBackend$6 and state[1] to ErrorCode, then calls failBody.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$6$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$6$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$6.failBody((SharedBlockKvmBackend$6) args[0], (ErrorCode) state[1]);
        return null;
    }
}
