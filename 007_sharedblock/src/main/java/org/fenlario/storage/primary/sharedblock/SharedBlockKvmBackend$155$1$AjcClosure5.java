/*
 * Innermost failure closure. run passes the completion from args[0] and the error code from
 * state[1] to fail_aroundBody4, which fails the caller and advances the chain.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$155$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$155$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$155$1.fail_aroundBody4((SharedBlockKvmBackend$155$1) args[0], (ErrorCode) state[1]);
        return ret;
    }
}
