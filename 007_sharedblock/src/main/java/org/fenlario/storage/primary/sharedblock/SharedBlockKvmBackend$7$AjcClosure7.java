/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$7.fail_aroundBody6, the single-call
 * guarded fail body, with args[0] cast to the completion and state[1] cast to the error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$7$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$7$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$7.fail_aroundBody6((SharedBlockKvmBackend$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
