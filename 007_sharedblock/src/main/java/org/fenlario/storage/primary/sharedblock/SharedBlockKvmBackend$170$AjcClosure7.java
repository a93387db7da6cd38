/*
 * Lets AsyncBackup advice resume the failure path of the managed-VG completion. run casts args[0]
 * to it and state[1] to the error code, then calls fail_aroundBody6, which applies the single-call
 * advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$170$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$170$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$170.fail_aroundBody6((SharedBlockKvmBackend$170) args[0], (ErrorCode) state[1]);
        return null;
    }
}
