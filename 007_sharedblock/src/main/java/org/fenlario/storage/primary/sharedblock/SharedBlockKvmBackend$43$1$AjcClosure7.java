/*
 * Outer failure closure of SharedBlockKvmBackend$43$1: the async-backup aspect runs it, and it
 * calls fail_aroundBody6 for the single-call wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$43$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$43$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$43$1.fail_aroundBody6((SharedBlockKvmBackend$43$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
