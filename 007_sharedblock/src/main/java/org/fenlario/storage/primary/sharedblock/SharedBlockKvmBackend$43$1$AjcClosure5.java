/*
 * Innermost failure closure of SharedBlockKvmBackend$43$1: it calls fail_aroundBody4 with the
 * error code from state slot 1, and that body decides whether the loop continues.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$43$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$43$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$43$1.fail_aroundBody4((SharedBlockKvmBackend$43$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
