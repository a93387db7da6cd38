/*
 * Lets around advice resume the failure path of SharedBlockKvmBackend$171. run casts args[0] to
 * that completion and state[1] to the error code, then calls fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$171$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$171$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$171.fail_aroundBody6((SharedBlockKvmBackend$171) args[0], (ErrorCode) state[1]);
        return null;
    }
}
