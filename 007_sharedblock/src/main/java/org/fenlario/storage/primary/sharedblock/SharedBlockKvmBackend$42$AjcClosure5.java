/*
 * Innermost failure closure of SharedBlockKvmBackend$42: fail_aroundBody6 runs it under the
 * single-call aspect, and it forwards the error code from state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$42$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$42$AjcClosure5(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$42.fail_aroundBody4((SharedBlockKvmBackend$42) args[0], (ErrorCode) state[1]);
        return null;
    }
}
