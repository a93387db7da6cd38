/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$72.fail_aroundBody6, taking the
 * instance from args[0] of run and the ErrorCode from slot 1 of the stored state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$72$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$72$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$72.fail_aroundBody6((SharedBlockKvmBackend$72) args[0], (ErrorCode) state[1]);
        return null;
    }
}
