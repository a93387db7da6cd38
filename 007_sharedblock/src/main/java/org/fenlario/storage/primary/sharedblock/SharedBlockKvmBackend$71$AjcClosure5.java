/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$71.fail_aroundBody4, taking the
 * completion from args[0] of run and the error code from slot 1 of the stored state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$71$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$71$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$71.fail_aroundBody4((SharedBlockKvmBackend$71) args[0], (ErrorCode) state[1]);
        return null;
    }
}
