/*
 * Closure that calls fail_aroundBody4 of SharedBlockKvmBackend$81$1. It takes the instance from
 * the run arguments and the ErrorCode from index 1 of its captured state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$81$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$81$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$81$1.fail_aroundBody4((SharedBlockKvmBackend$81$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
